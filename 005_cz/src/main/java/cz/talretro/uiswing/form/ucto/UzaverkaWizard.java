/*
 * Runs the closing of an accounting period as a five-page tabbed wizard that is displayed through
 * UzaverkaWizardForm, while this pane holds the widgets, the loaded data, the page checks and the
 * closing itself. showForm has to run first: it loads the current and next period, the closing
 * accounts and the document types, asks about VAT rounding settings, and only then fills and
 * enables the controls. PreceneniController loads revaluation documents and exchange rates on
 * demand and builds one editable rate row per currency. PrevodSklKaretController can let the user
 * tick stock cards to leave out. On the last page UzaverkaRunnableTask runs under a progress
 * dialog, saves the entered rates and hands every collected option to
 * UcetniObdobiBLImpl.uzavriUcetniObdobi, after which a card layout shows the success or error
 * page.
 */
package cz.talretro.uiswing.form.ucto;

import cz.talretro.WSApplicationException;
import cz.talretro.WSProject;
import cz.talretro.api.ImportResult;
import cz.talretro.api.ImportResultMessage;
import cz.talretro.config.WSConfig;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.dao.ucto.ObratDao;
import cz.talretro.reports.impl.WSReportDescriptor;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSAccessDeniedException;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.dok.impl.BspBLImpl;
import cz.talretro.service.dok.impl.TypDoklBLImpl;
import cz.talretro.service.dok.impl.parovani.PreceneniHelper;
import cz.talretro.service.maj.LeasingAktualizaceAPI;
import cz.talretro.service.nast.impl.UcetniObdobiBLImpl;
import cz.talretro.service.skl.impl.PrevodSkladKaretHelper;
import cz.talretro.service.skl.impl.SkladKartaBLImpl;
import cz.talretro.service.ucto.impl.KurzBLImpl;
import cz.talretro.service.ucto.impl.UzavreniObdobiHelper;
import cz.talretro.service.vyk.impl.StavyUctuBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSButton;
import cz.talretro.uiswing.component.WSCheckBox;
import cz.talretro.uiswing.component.WSComboVOBox;
import cz.talretro.uiswing.component.WSDoubleField;
import cz.talretro.uiswing.component.WSIntegerField;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSTabbedPane;
import cz.talretro.uiswing.component.WSTextPane;
import cz.talretro.uiswing.form.WSFormB;
import cz.talretro.uiswing.form.WSFormE;
import cz.talretro.uiswing.form.WSFormFactory;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.WSFormWindowAPI;
import cz.talretro.uiswing.form.WSVOSelector;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.report.UctoReportChooser;
import cz.talretro.uiswing.util.WSProgressProcess;
import cz.talretro.uiswing.util.WSUISwingUtil;
import cz.talretro.util.WSRunnableResultTask;
import cz.talretro.util.WSRunnableTask;
import cz.talretro.util.WSStringUtils;
import cz.talretro.util.WSUIUtil;
import cz.talretro.util.WSUtils;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.dok.Bsp;
import cz.talretro.vo.dok.Rada;
import cz.talretro.vo.dok.TypDokl;
import cz.talretro.vo.nast.Nastaveni;
import cz.talretro.vo.nast.UcetniObdobi;
import cz.talretro.vo.ucto.Kurz;
import cz.talretro.vo.ucto.Mena;
import cz.talretro.vo.ucto.Ucet;
import cz.talretro.vo.vyk.StavyUctu;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.swing.BorderFactory;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.border.EmptyBorder;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.tuple.Pair;
import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Form pane that owns every wizard widget and the closing state; obdobiAkt, obdobiNext,
 * zaverkoveUcty and typyDoklZav stay null until initData succeeds, so any code reading them must
 * run after showForm has loaded the data.
 */
public class UzaverkaWizard extends WSFormPane {

	private static final Logger LOG = LoggerFactory.getLogger(UzaverkaWizard.class);

	/**
	 * Master BL of the lazily created service; it supplies the closing helper, the other BLs
	 * looked up by form id, the message texts and the closing operation itself.
	 */
	private final UcetniObdobiBLImpl obdobiBL;
	private final UzavreniObdobiHelper uzaverHlp;
	/**
	 * Wizard frame built around this pane; the first-page checkboxes call its refreshButtons and
	 * showForm displays it and reads whether it was accepted.
	 */
	private final UzaverkaWizardForm wizard;
	/**
	 * Period being closed and the period that follows, both read from uzaverHlp in initData and
	 * used by the success text, the leasing check, the rada check and the closing call.
	 */
	private UcetniObdobi obdobiAkt;
	private UcetniObdobi obdobiNext;
	/**
	 * Accounts available for the closing; postInitDataComponents filters this one list once per
	 * account kind to fill the four account combos.
	 */
	List<Ucet> zaverkoveUcty = null;
	/**
	 * Every document type read by initData, offered in the combo for generating leasing instalment
	 * liabilities.
	 */
	List<TypDokl> typyDoklZav;

	/**
	 * Banks and cash desks with movements in another non-domestic currency, filled by
	 * isNastaveniPreceneniValid and passed unchanged to the closing; it stays null while bank and
	 * cash revaluation has never been checked.
	 */
	List<Bsp> banAPokSPohybemVJineMene;
	/**
	 * True while the next period still lacks generated leasing liabilities, which makes the
	 * document type and its rada mandatory; enableComponents computes it and both first-page
	 * checks read it.
	 */
	private boolean needTypDokl;
	/**
	 * Created on first use by getService and closed in dispose.
	 */
	private WSBaseService service;
	/**
	 * Assigned last in the constructor; the listeners registered earlier in postInitComponents
	 * only dereference it when a checkbox event fires.
	 */
	private final PreceneniController preceneniController;

	/**
	 * Cached result of zjistiStareNeuzavreneObdobi, refreshed each time the rates page is
	 * activated, so refreshNeuzavreneObdobiVarovani can toggle the warning without a new query.
	 */
	private boolean existujeStareNeuzavreneObdobi;

	// GUI
	private WSIntegerField dnuBezObratuIF;
	private WSLabel dnuBezObratuLB;
	private WSButton doklRadaBT;
	private JPanel jPanel1;
	private JProgressBar jProgressBar1;
	private JScrollPane jScrollPane1;
	private JScrollPane kurzyHlaskaScrollPN;
	private WSTextPane kurzyHlaskaTB;
	private WSCheckBox kurzyProvestPreceneniCHB;
	private JScrollPane kurzyScrollPN;
	private WSLabel nastaveniKurzuMainLB;
	private JPanel nastaveniKurzuPN;
	private WSLabel nastaveniPreceneniMainLB;
	private WSLabel nastaveniSkladuMainLB;
	private WSLabel nastaveniUctuLB;
	private WSLabel neuzavreneObdobiVarovaniLB;
	private WSComboVOBox ostatZavCVB;
	private WSLabel ostatZavLB;
	private JPanel panel1PN;
	private JPanel panel2PN;
	private JPanel panel3PN;
	private JPanel panel4PN;
	private JPanel panel5PN;
	private WSTabbedPane panels;
	private WSCheckBox potvrzeniVynechaniCB;
	private WSLabel potvrzeniVynechaniLB;
	private WSCheckBox preceneniBanAPokCB;
	private WSLabel preceneniBanAPokLB;
	private WSCheckBox preceneniCH;
	private WSCheckBox preceneniNeuhrDoklCB;
	private WSLabel preceneniNeuhrDoklLB;
	private JPanel preceneniPN1;
	private WSCheckBox prevodSkladuCH;
	private WSTabbedPane resultPanels;
	private JPanel skladPN;
	private JPanel splatkyPanel;
	private WSComboVOBox ucetOtevreniCB;
	private WSLabel ucetOtevreniLB;
	private WSComboVOBox ucetPrevodCB;
	private WSLabel ucetPrevodLB;
	private WSComboVOBox ucetVysledekCB;
	private WSLabel ucetVysledekLB;
	private WSComboVOBox ucetZaverCB;
	private WSLabel ucetZaverLB;
	private JPanel ucetniPN;
	private WSTextPane uzaverkaErrorDetailsTP;
	private WSLabel uzaverkaErrorLB;
	private JPanel uzaverkaErrorPN;
	private WSLabel uzaverkaMainLB;
	private WSLabel uzaverkaProgressLB;
	private JPanel uzaverkaProgressPN;
	private JPanel uzaverkaResultPN;
	private WSLabel uzaverkaSuccessLB;
	private JPanel uzaverkaSuccessPN;
	private WSCheckBox vynechatNuloveCB;
	private WSLabel vynechatNuloveLB;
	private WSLabel vyplnteKurzyLB;
	private WSCheckBox vytisknoutUzaverkuCHB;
	private WSLabel welcomeLB;
	private WSCheckBox zrusitStareCB;
	private WSLabel zrusitStareLB;

	/**
	 * Order matters: obdobiBL and uzaverHlp must exist before the wizard frame and the controller,
	 * and initComponents must build the widgets before postInitComponents localizes them and
	 * attaches the listeners.
	 */
	public UzaverkaWizard(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
		super(gui, ownerForm);
		String title = getDialogText("uzaverkaWizTitle");
		setTitle(title);
		// Calling getVoBl creates the shared service as a side effect; dispose closes it again.
		obdobiBL = getVoBl();
		uzaverHlp = obdobiBL.getUzavreniObdobiHelper();
		wizard = new UzaverkaWizardForm(this);
		initComponents();
		postInitComponents();
		// Takes the same closing helper; the revaluation helper it exposes is fetched once here.
		preceneniController = new PreceneniController(uzaverHlp);
	}

	/**
	 * Get ucetni obdobi BL
	 * 
	 * @return VO BL
	 */
	private UcetniObdobiBLImpl getVoBl() {
		// The cast assumes the service's master BL is the accounting period BL; any other type
		// fails here with a ClassCastException.
		return (UcetniObdobiBLImpl) getService().getMasterVoBL();
	}

	/**
	 * Post init components.
	 */
	private void postInitComponents() {
		// Runs first so the day-count field and the confirmation checkbox start disabled, matching
		// the initially unticked skip-zero checkbox.
		refreshVynechaniNulove();
		postInitUvodPanel();
		postInitPreceneniPanel();
		postInitKurzyPanel();
		postInitSkladPanel();
		postInitUzaverkaPanel();
	}

	private void postInitUvodPanel() {
		// Localized texts replace the fixed texts set by initComponents.
		localizeLabel(welcomeLB, "uzaverkaUvod");
		localizeLabel(nastaveniUctuLB, "uzaverkaNastaveniUctu");
		localizeLabel(ucetZaverLB, "uzaverkaUcetZaver");
		localizeLabel(ucetOtevreniLB, "uzaverkaUcetOtevreni");
		localizeLabel(ucetPrevodLB, "uzaverkaUcetPrevod");
		localizeLabel(ucetVysledekLB, "uzaverkaUcetVysledek");
		localizeLabel(ostatZavLB, "uzaverkaTypZavProSplatKal");
		localizeButton(doklRadaBT, "uzaverkaDoklRadaProZavSplatKal");
		localizeButton(prevodSkladuCH, "uzaverkaPrevodSkladu");
		localizeButton(preceneniCH, "uzaverkaPreceneni");

		WSUISwingUtil.setHeader1ForLabel(welcomeLB, true);
		// Ticking or unticking stock transfer or revaluation lets the wizard refresh its buttons.
		prevodSkladuCH.addItemListener(e -> wizard.refreshButtons());
		preceneniCH.addItemListener(e -> wizard.refreshButtons());
		// Mirrors the master revaluation choice into both detail checkboxes, whose own listeners
		// then reset the loaded rates.
		preceneniCH.addItemListener(e -> preceneniController.refreshPreceneniCB());
	}

	private void postInitPreceneniPanel() {
		localizeLabel(preceneniNeuhrDoklLB, "uzaverkaPreceneniNeuhrDokl");
		localizeLabel(preceneniBanAPokLB, "uzaverkaPreceneniBanAPok");
		localizeLabel(nastaveniPreceneniMainLB, "uzaverkaNastaveniPreceneni");

		// Set some font-sensitive properties for main labels
		WSUISwingUtil.setHeader1ForLabel(nastaveniPreceneniMainLB, true);

		// Any change of what is revalued invalidates the loaded documents and rate fields, so the
		// controller is marked unprepared and reloads the data the next time the rates page is
		// activated.
		preceneniBanAPokCB.addItemListener(e -> preceneniController.resetKurzyProPreceneni());
		preceneniNeuhrDoklCB.addItemListener(e -> preceneniController.resetKurzyProPreceneni());
	}

	private void postInitKurzyPanel() {
		localizeLabel(nastaveniKurzuMainLB, "uzaverkaKurzMain");
		localizeTextPane(kurzyHlaskaTB, "uzaverkaKurzPredKoncemObdobi");
		localizeLabel(vyplnteKurzyLB, "uzaverkaVyplnteKurzy");
		localizeButton(kurzyProvestPreceneniCHB, "uzaverkaKurzyProvestPreceneni");
		localizeLabel(neuzavreneObdobiVarovaniLB, "uzaverkaNeuzavreneObdobiVarovani");
		// Hidden until refreshNeuzavreneObdobiVarovani finds that revaluation is on and an older
		// open period exists.
		neuzavreneObdobiVarovaniLB.setForeground(Color.RED);
		neuzavreneObdobiVarovaniLB.setVisible(false);

		WSUISwingUtil.setHeader1ForLabel(nastaveniKurzuMainLB, true);
		// Unticking sets preceneniCH off, which through its listener unticks both detail
		// checkboxes and resets the rates; ticking selects them again. Swing fires these item
		// events only when a checkbox's state really changes.
		kurzyProvestPreceneniCHB.addItemListener(e -> setPreceneniEnabled(kurzyProvestPreceneniCHB.isSelected()));
		kurzyHlaskaTB.setBorder(new EmptyBorder(5, 5, 5, 5));
	}

	private void postInitSkladPanel() {
		localizeLabel(nastaveniSkladuMainLB, "uzaverkaSkladMain");
		localizeLabel(vynechatNuloveLB, "uzaverkaVynechatNulove");
		localizeLabel(dnuBezObratuLB, "uzaverkaDnuBezObratu");
		localizeLabel(potvrzeniVynechaniLB, "uzaverkaPotvrzeniVynechani");
		localizeLabel(zrusitStareLB, "uzaverkaZrusitStare");

		WSUISwingUtil.setHeader1ForLabel(nastaveniSkladuMainLB, true);
	}

	/**
	 * Karty panelu s výsledkem uzávěrky.
	 */
	private enum UzaverkaResult {
		PROGRESS, SUCCESS, ERROR
	}

	private void postInitUzaverkaPanel() {
		// Replaces the GroupLayout set in initComponents; adding the three pages here moves them
		// out of resultPanels, because a Swing component has just one parent, and resultPanels is
		// then hidden.
		CardLayout cardLayout = new CardLayout();
		uzaverkaResultPN.setLayout(cardLayout);

		// Card names are the enum constant names, so showResultPanelCard can select a card by
		// resultType.name().
		uzaverkaResultPN.add(uzaverkaProgressPN, UzaverkaResult.PROGRESS.name());
		uzaverkaResultPN.add(uzaverkaErrorPN, UzaverkaResult.ERROR.name());
		uzaverkaResultPN.add(uzaverkaSuccessPN, UzaverkaResult.SUCCESS.name());

		resultPanels.setVisible(false);

		localizeLabel(uzaverkaMainLB, "uzaverkaResultMain");
		localizeLabel(uzaverkaProgressLB, "uzaverkaResultProgress");
		localizeLabel(uzaverkaErrorLB, "uzaverkaResultError");
		localizeButton(vytisknoutUzaverkuCHB, "uzaverkaResultVytisknout");

		WSUISwingUtil.setHeader1ForLabel(uzaverkaMainLB, true);
	}

	/**
	 * Needs the CardLayout installed by postInitUzaverkaPanel; with any other layout the cast
	 * fails.
	 */
	private void showResultPanelCard(UzaverkaResult resultType) {
		((CardLayout) uzaverkaResultPN.getLayout()).show(uzaverkaResultPN, resultType.name());
	}

	/**
	 * Requires initData to have set the account list, the document types and both periods. It also
	 * fills the success text with the codes of the closed and next period, and shows the note
	 * about unknown rates only while the closed period ends after the current time, that is when
	 * closing runs before the period is over.
	 */
	private void postInitDataComponents() {
		// Ucty uzav, nucty otv, uctu prevd hosp, ucet hosp vys
		ucetZaverCB.setData(uzaverHlp.vyberUctyDruhuFromList(zaverkoveUcty, "druhUctu.uzavknih"));
		// Each account combo gets only the accounts of one kind from the same zaverkoveUcty list.
		ucetOtevreniCB.setData(uzaverHlp.vyberUctyDruhuFromList(zaverkoveUcty, "druhUctu.otevknih"));
		ucetPrevodCB.setData(uzaverHlp.vyberUctyDruhuFromList(zaverkoveUcty, "druhUctu.prhosvys"));
		ucetVysledekCB.setData(uzaverHlp.vyberUctyDruhuFromList(zaverkoveUcty, "druhUctu.pasivhvy"));
		// TypDokl
		ostatZavCVB.setData(typyDoklZav);
		// The selection is cleared so the type has to be chosen explicitly; testMandatoryFields
		// rejects an empty choice while needTypDokl is true.
		ostatZavCVB.getVOBox().setSelectedItem(null);
		// Zobrazeni labelu pro uzspesnou uzaverku
		uzaverkaSuccessLB.setText(getLabelText("uzaverkaResultSuccess", new Object[] { obdobiAkt.getKod(), obdobiNext.getKod() }));
		// Hláška o neznámých kurzech se zobrazí, pokud uzávěrka probíhá před koncem účetního období
		kurzyHlaskaScrollPN.setVisible(obdobiAkt.getPlatiDoData().after(Calendar.getInstance()));
	}

	private void enableComponents() {
		// Nastaveni uctu.
		boolean isUcto = obdobiBL.isUcto();
		// Outside accounting mode the four account combos are disabled and their panel hidden, and
		// both testMandatoryFields and provedUzaverku skip the account checks.
		ucetZaverLB.setEnabled(isUcto);
		ucetZaverCB.setEnabled(isUcto);
		ucetOtevreniLB.setEnabled(isUcto);
		ucetOtevreniCB.setEnabled(isUcto);
		ucetPrevodLB.setEnabled(isUcto);
		ucetPrevodCB.setEnabled(isUcto);
		ucetVysledekLB.setEnabled(isUcto);
		ucetVysledekCB.setEnabled(isUcto);
		ucetniPN.setVisible(isUcto);
		// Typ dokladu je potřeba, pokud pro následující období ještě nejsou vygenerované závazky leasingových splátek.
		needTypDokl = true;
		// needTypDokl is set to true just above, so a failed leasing query keeps the type and rada
		// mandatory.
		LeasingAktualizaceAPI leasingAPI = null;
		try {
			leasingAPI = (LeasingAktualizaceAPI) obdobiBL.getVoBL(UctoFormConstants.MAJ_LEASING_ID);
			// If liabilities for the whole next period already exist, needTypDokl becomes false
			// and both the type combo and the rada button are disabled.
			needTypDokl = !leasingAPI.jsouVygenerovaneZavazky(obdobiNext.getPlatiOdData(), obdobiNext.getPlatiDoData());
		} catch (WSDaoException exc) {
			String errMsg = getMessage("uzaverkaNelzeCistSplatKal", "Nelze rozhodnout o povinnosti Typu dokladu pro generování leas. splátek.");
			WSHlaseni.showError(errMsg, exc);
		} finally {
			// The leasing BL obtained by form id is closed here on every path, including after a
			// DAO error.
			if (leasingAPI != null) {
				((WSValueObjectBL) leasingAPI).close();
			}
		}
		// Zapnuti poli
		ostatZavCVB.setEnabled(needTypDokl);
		doklRadaBT.setEnabled(needTypDokl);
	}

	/**
	 * Inicializace dat pro komponenty pocatecni wizardu, zejmena typy doklu a ucetni obdobi.
	 * 
	 * @return priznak uspechu inicializace
	 */
	private boolean initData() {
		// The steps run in this order and any DAO or business failure stops them, shows a message
		// and returns false so showForm cancels; fields assigned before the failure keep their
		// values.
		TypDoklBLImpl typDoklBL = (TypDoklBLImpl) obdobiBL.getVoBL(UctoFormConstants.ZAV_TYP_ID);
		try {
			// Reads every document type for the instalment combo.
			typyDoklZav = typDoklBL.readAll();
			obdobiAkt = uzaverHlp.getAktualniObdobi();
			obdobiNext = uzaverHlp.getNextObdobi();
			// Validates the next period before the accounts are read; a WSBusinessException from
			// here aborts the wizard.
			obdobiBL.checkNasledujiciUcetniObdobi(obdobiNext);
			zaverkoveUcty = uzaverHlp.findUctyProZaverku();
			return true;
		} catch (WSDaoException ex) {
			String message;
			// A localized DAO exception carries its own user text; other DAO errors get the
			// generic message about the accounting period.
			if (ex instanceof WSDaoLocalizedException) {
				message = ex.getLocalizedMessage();
			} else {
				message = getMessage("ucetniObdobiNepodariloZiskat", "Nepodařilo se získat účetní období.");
			}
			WSHlaseni.showError(message, ex);
		} catch (WSBusinessException ex) {
			// Business errors, for example from the next-period check, are shown with their plain
			// message.
			WSHlaseni.showError(ex.getMessage(), ex);
		}
		return false;
	}

	/**
	 * Podmínka platnosti krokování dál z úvodního nastavení, z panelu první karty.
	 * 
	 * @return true jestliže je stránka náležitě vyplněná, jinak false
	 */
	public boolean isUvodniNastaveniPanelValid() {
		// The result is kept rather than returned at once, so the rada check below still runs; it
		// is returned only when checkRada passes.
		boolean valid = testMandatoryFields();
		// Kontrola řady dokladu
		Rada rada = getRada((TypDokl) ostatZavCVB.getVOBox().getValue());
		// With no type, or a type and no chosen rada, the page fails only when a type is required;
		// otherwise checkRada receives a null rada with needTypDokl false.
		if (rada == null && needTypDokl) {
			String errMsg = getMessage("leasingWizChybiRadaDokladu", "Vyplněný typ dokladu nemá zadanou řadu dokladu a žádná není specifikovaná.");
			WSHlaseni.showError(errMsg);
			return false;
		}
		try {
			// checkRada reports problems as WSBusinessException, which is shown and turned into
			// false.
			obdobiBL.checkRada(rada, obdobiNext, needTypDokl);
			return valid;
		} catch (WSBusinessException e) {
			WSHlaseni.showError(e.getMessage());
		}
		return false;
	}

	/**
	 * Podmínka platnosti krokování dál z panelu nastavení přecenění.
	 * 
	 * @return true jestliže je stránka náležitě nastavena, jinak false
	 */
	public boolean isNastaveniPreceneniValid() {
		// Only bank and cash revaluation needs this check; invoice-only revaluation or none passes
		// straight on.
		if (!isPreceneniBanAPokEnabled()) {
			return true;
		}

		// BL for banks and cash desks, looked up by form id from the period BL.
		BspBLImpl bspBL = (BspBLImpl) obdobiBL.getVoBL(UctoFormConstants.BSP_MODULFREE_ID);
		try {
			// Stored in the field before any message is built, so the list reaches the closing
			// also when the user confirms despite the warning.
			banAPokSPohybemVJineMene = bspBL.getBanAPokSPohybemVJineNetuzemskeMene(obdobiAkt);
			// A null message means no faulty movements were found and the page is accepted.
			String msg = bspBL.getBspSChybnymPohybemErrMessage(banAPokSPohybemVJineMene);
			if (msg == null) {
				// Je vše OK
				return true;
			} else {
				// The question about continuing is appended on a new line; Yes accepts the page,
				// No leads to the final false.
				msg = msg + "\n" + getMessage("askPokracovat", "Přejete si pokračovat?");
				int result = WSHlaseni.showConfirm(msg, JOptionPane.YES_NO_OPTION);
				if (result == JOptionPane.YES_OPTION) {
					return true;
				}
			}
		} catch (WSDaoException e) {
			// A read failure shows the generic load error and the page is rejected.
			String msg = getMessage("zaznamNepodariloNacist", "Záznamy se nepodařilo načíst z datového zdroje.");
			WSHlaseni.showError(msg, e);
		}
		return false;
	}

	/**
	 * Provedení účetní uzávěrky.
	 * 
	 * @return true, pokud uzávěrka proběhla úspěšně
	 */
	private boolean provedUzaverku() {
		// Před uzávěrkou se připraví převod skladových karet
		PrevodSklKaretController prevodSklKaretCtrl = null;
		// The stock controller exists only when stock transfer is ticked, and it is prepared
		// before anything else, so a missing day count or a cancelled card confirmation stops the
		// closing before the result account is checked or rates are saved.
		if (prevodSkladuCH.isSelected()) {
			prevodSklKaretCtrl = new PrevodSklKaretController(this, obdobiBL, obdobiAkt);
			try {
				// False means the day count is missing or the user cancelled the card
				// confirmation.
				if (!prevodSklKaretCtrl.preparePrevodSkladovychKaret()) {
					return false;
				}
			} catch (WSBusinessException ex) {
				// Business errors from reading or showing the cards are shown and end the closing.
				WSHlaseni.showError(ex.getMessage(), ex);
				return false;
			}
		}

		// Check the rada
		Rada rada = getRada((TypDokl) ostatZavCVB.getVOBox().getValue());

		// Kontrola zůstatku na účtu výsledku hospodaření
		if (obdobiBL.isUcto() && !testUcetVysledekHospodareni()) {
			// A declined balance warning or a failed balance query ends here without choosing a
			// card; panelUzaverkaActivated then shows the error card.
			return false;
		}

		// Vykoname uzaverku, asynchronne
		UzaverkaRunnableTask uzaverkaTask = new UzaverkaRunnableTask(preceneniController, prevodSklKaretCtrl, rada);
		// Title of the progress dialog.
		String title = getLabelText("uzaverkaTitle");

		// Main window frame.
		Frame frame = getOwnerFrame();

		// The progress dialog uses the main frame as its owner, or no owner when this form's
		// window is not a Frame.
		WSProgressProcess process = new WSProgressProcess(frame, uzaverkaTask, title);
		// Gives the progress dialog an 80-character prototype display value.
		process.setPrototypeDisplayValue(StringUtils.repeat("x", 80));

		try {

			// A false result or a WSApplicationException both lead to the error card below; only
			// the exception fills the detail text.
			boolean processResult = process.processAndCatchForeignExceptions();

			if (processResult) {
				showResultPanelCard(UzaverkaResult.SUCCESS);
				// Tisk uzávěrky se nabízí jen v účetnictví.
				boolean isUcto = obdobiBL.getProject().isUcto();
				vytisknoutUzaverkuCHB.setVisible(isUcto);
				vytisknoutUzaverkuCHB.setSelected(isUcto);
				return true;
			}

		} catch (WSApplicationException exc) {
			// The exception is logged and its message with details fills the error page's text
			// pane.
			LOG.error(exc.getMessage(), exc);
			uzaverkaErrorDetailsTP.setText(WSUIUtil.concatDetailMessage(exc.getMessage(), exc));
		}

		// Error during uzaverka.
		showResultPanelCard(UzaverkaResult.ERROR);
		return false;
	}

	/**
	 * Returns the window instance used as this form's parent.
	 * 
	 * @return a window instance (possibly null)
	 */
	private Frame getOwnerFrame() {
		// A dialog or other non-Frame owner window yields null, and the progress dialogs are then
		// created without an owner frame.
		return (getOwnerWindow() instanceof Frame) ? (Frame) getOwnerWindow() : null;
	}

	/**
	 * Tisk uzávěrkových operací za uzavírané období.
	 */
	public void print() {
		// One fixed report design from the account-state report folder is used.
		String vybranyReport = "uzaverkoveOperace.jasper";

		// Both the separate service and its account-state BL are closed by try-with-resources, in
		// reverse order, also when reading fails.
		try (WSBaseService baseService = new WSBaseService(UctoFormConstants.VYS_STAVY_UCTU_ID, null, getGui().getProject());
				StavyUctuBLImpl stavyBL = (StavyUctuBLImpl) baseService.getMasterVoBL()) {

			// The account states are limited to the closed period and to the company's base
			// currency before the parameters are rebuilt and the rows read.
			stavyBL.setObdobi(obdobiAkt);
			Mena menaFirmy = stavyBL.getUctoProject().getZaklMena();
			stavyBL.setFiltrMeny(new Mena[] { menaFirmy });
			stavyBL.rebuildParameters();
			List<StavyUctu> data = stavyBL.readAll();
			String reportPath = "/resources/wsreports/vykazStavyUctu/" + vybranyReport;
			List<WSReportDescriptor> reporty = new ArrayList<WSReportDescriptor>();
			// Single report descriptor for the chosen design.
			reporty.add(new WSReportDescriptor(reportPath, "vykazStavyUctu", null, false, true));

			// The chooser receives the BL, the rows already read and the report list, and shows
			// the report.
			UctoReportChooser<StavyUctu> vypis = new UctoReportChooser<>(stavyBL, getGui(), this, data, reporty, null);
			vypis.showReport();
		} catch (WSDaoException ex) {
			// Only DAO errors are caught here; they are shown as a failed print.
			WSHlaseni.showError(getMessage("reportImplNepodariloVytisknout", "Nepodařilo se vytisknout tiskovou sestavu."), ex);
		}

	}

	/**
	 * Vyplnění účtů a typu dokladu pro generování splátek.
	 * 
	 * @return zdali test prošel
	 */
	private boolean testMandatoryFields() {
		// Ucty
		Ucet ucetZav = (Ucet) ucetZaverCB.getValComp().getValue();
		// Values of all four account combos, checked together below.
		Ucet ucetOtv = (Ucet) ucetOtevreniCB.getValComp().getValue();
		Ucet ucetPre = (Ucet) ucetPrevodCB.getValComp().getValue();
		Ucet ucetVys = (Ucet) ucetVysledekCB.getValComp().getValue();
		// Typ dokladu
		TypDokl typDokl = (TypDokl) ostatZavCVB.getVOBox().getValue();
		// Accounts are mandatory only in accounting mode. Example: in an accounting project with
		// no result account chosen, the error is shown and false is returned even if the other
		// three are set.
		if (obdobiBL.isUcto() && ((ucetZav == null) || (ucetOtv == null) || (ucetPre == null) || (ucetVys == null))) {
			String errMsg = getMessage("uzaverkaVseZadat",
					"Musíte vyplnit všechny údaje. Pokud nelze v některém poli pro výběr účtů zvolit žádný záznam, \n"
							+ "musíte příslušný účet nejprve vytvořit v Účetním rozvrhu.");
			WSHlaseni.showError(errMsg);
			return false;
		}
		// The document type is mandatory only while needTypDokl is true.
		if ((typDokl == null) && needTypDokl) {
			String errMsg = getMessage("uzaverkaChybiTypDokl",
					"Musíte zadat typ dokladu pro generování závazků leas. splátek (Účetnictví -> Typ ostatních závazků).");
			WSHlaseni.showError(errMsg);
			return false;
		}

		return true;
	}

	/**
	 * Checks that the profit/loss account has a zero balance; otherwise asks the user whether to continue.
	 * 
	 * @return true if the balance is zero or the confirmation is accepted; false otherwise
	 */
	private boolean testUcetVysledekHospodareni() {
		// Result account from the combo; non-null in accounting mode once testMandatoryFields has
		// passed.
		Ucet ucet = (Ucet) ucetVysledekCB.getVOBox().getValue();
		ObratDao obratDao = new ObratDao(obdobiBL.getDao());
		try {
			// Settings valid on the last day of the closed period give the currency in which the
			// turnovers are read.
			Nastaveni nastProObd = obdobiBL.getUctoProject().getNastaveni(obdobiAkt.getPlatiDoData());
			// The array holds the account's two turnover sides for the period at index 0 and 1.
			double[] mdDal = obratDao.readMdADalProUcetAObdobi(ucet, obdobiAkt, nastProObd.getMena());

			// The balance counts as zero only when both sides are exactly equal: 1500.0 and 1500.0
			// pass silently, 1500.0 and 1200.0 show a question, and only Yes continues.
			if (!new Double(mdDal[0]).equals(mdDal[1])) {
				// The account code fills %p in the message.
				String msg = obdobiBL.getMessage("uzaverkaUcet431nenulovyZustatek", "Na účtu %p existuje nenulový zůstatek.\nChcete pokračovat v uzávěrce?",
						new Object[] { ucet.getKod() });
				int result = WSHlaseni.showConfirm(this, msg, JOptionPane.YES_NO_OPTION);
				return result == JOptionPane.YES_OPTION;
			}
			return true;
		} catch (WSDaoLocalizedException exc) {
			// Both failure branches log, show a message and fall through to false, which stops the
			// closing.
			LOG.error("Could not test the result, returning false.", exc);
			WSHlaseni.showError(this, exc.getLocalizedMessage(), exc);
		} catch (WSDaoException exc) {
			LOG.error("Could not test the result, returning false.", exc);
			String errMsg = getMessage("uzaverkaUcet431NelzeSpocist", "Nelze rozhodnout o zůstatku na účtu %p.", new Object[] { ucet.getKod() });
			WSHlaseni.showError(this, errMsg, exc);
		}
		return false;
	}

	/**
	 * Získání řady z typu dokladu.
	 * 
	 * @return řada dokladu
	 */
	private Rada getRada(TypDokl typDokl) {
		if (typDokl == null) {
			return null;
		}
		Rada rada = typDokl.getRadaVydej();
		if (rada == null) {
			// Without radaVydej on the type, the user picks a rada in a selector and its result is
			// returned as it is.
			return (Rada) chooseVo(UctoFormConstants.FAV_RADY_ID, "doklIntZvolteRaduZDD");
		}
		return rada;
	}

	/**
	 * Zobrazi predany selektor.
	 * @param formId id HS
	 * @param dialogKey key for header of the selector
	 * @return selected value object
	 */
	protected WSValueObject chooseVo(int formId, String dialogKey) {
		// A fresh BL is created for the selector and closed in finally after selectItem returns or
		// fails.
		WSValueObjectBL voBL = getService().createVoBL(formId);
		try {
			WSVOSelector voSelector = new WSVOSelector(this, voBL);
			// The dialog key supplies the selector's title.
			voSelector.setTitle(getDialogText(dialogKey));
			return voSelector.selectItem();
		} finally {
			voBL.close();
		}
	}

	@Override
	protected void accept() {
		// Printing happens only while the print box is ticked, which provedUzaverku does for
		// accounting projects after a successful closing.
		if (vytisknoutUzaverkuCHB.isSelected()) {
			print();
		}
	}

	private void refreshNeuzavreneObdobiQuickPaneMessage() {
		// Uses its own short-lived service, closed by try-with-resources.
		try (WSBaseService service = new WSBaseService(UctoFormConstants.NASTAV_UCETNIOBDOBI_ID, null, obdobiBL.getProject())) {
			UcetniObdobiBLImpl uobdobiBL = (UcetniObdobiBLImpl) service.getMasterVoBL();
			try {
				UcetniObdobi obdNeuz = uobdobiBL.findStareNeuzavrene();
				// Null clears the quick-pane closing warning; otherwise the code of the period
				// found is shown there.
				getGui().getQuickPane().setChybaUzaverka(obdNeuz == null ? null : obdNeuz.getKod());
			} catch (WSDaoLocalizedException ex) {
				// Only localized DAO errors are caught and shown here.
				WSHlaseni.showError(ex.getLocalizedMessage());
			}
		}
	}

	@Override
	public WSFormWindowAPI showForm() {
		// Nacteni povinnych dat. Kontrola zdali se zadarilo vse spravne nacist - ma
		// vliv na zobrazovani nasledujiciho dialogu.
		if (!initData()) {
			cancel();
			return null;
		}

		// Upozornime na nastaveni metody zaokrouhleni DPH, pokud je nastaveno jinak, nez metoda matematicka.
		if (!zkontrolujZaokrouhleniFavObp()) {
			// A declined rounding warning or a failed check also cancels the form.
			cancel();
			return null;
		}

		// Nacteni dat uz po inicializaci.
		postInitDataComponents();
		// Filling and enabling read the loaded periods and lists, so they run only after both
		// checks passed.
		enableComponents();

		// After the wizard's showForm returns, this form's accepted flag copies the wizard's
		// outcome.
		WSFormWindowAPI formWindow = wizard.showForm();
		boolean accept = wizard.isAccepted();
		setAccepted(accept);

		return formWindow;
	}

	/**
	 * Returns the components added to the tabbed pane by initComponents, which are the five page
	 * panels in tab order.
	 */
	public Component[] getPanels() {
		return panels.getComponents();
	}

	/**
	 * Returns true, if the year has the right rounding methods for all document types.
	 * Otherwise will show the appropriate message and ask for confirmation.
	 * False if the user cancels.
	 * 
	 * @return true if the rounding methods are in accordance or the user continues.
	 */
	private boolean zkontrolujZaokrouhleniFavObp() {
		// V legislativě DACH se zaokrouhlení nekontroluje.
		if (getProject().isDachLegislativa()) {
			// In DACH legislation no rounding check is made and the wizard continues.
			return true;
		}
		try {
			// Legislation-specific wording inserted into both headings.
			String zdph = obdobiBL.msgZdphForLegislativa();
			String msg1 = null;
			List<ImportResult> zaokrouhlenimDphErrors = obdobiBL.collectFavObpSeSpatnymZaokrouhlenimDphErrors();
			if (!zaokrouhlenimDphErrors.isEmpty()) {
				// Every error message of every ImportResult becomes one line under the heading
				// about rounding precision.
				List<String> msgs = zaokrouhlenimDphErrors.stream().flatMap(ir -> ir.getErrors().stream()).map(ImportResultMessage::getMessage).collect(Collectors.toList());

				msg1 = getMessage("uzaverkaZaokrouhleniDphTypuDokladuCz",
						"Následující typy dokladů mají nestandardně nastavené zaokrouhlení DPH (očekávané je zaokrouhlení na setiny, %p):",
						new Object[] { zdph }) + "\n";
				msg1 += WSStringUtils.join(msgs, "\n");
			}
			String msg2 = null;
			List<ImportResult> zpusobemZaokrouhlenimDphErrors = obdobiBL.collectFavObpSeSpatnymZpusobemZaokrouhlenimDphErrors();

			if (!zpusobemZaokrouhlenimDphErrors.isEmpty()) {
				// Same collection for the second list, about the rounding method.
				List<String> msgs = zpusobemZaokrouhlenimDphErrors.stream().flatMap(ir -> ir.getErrors().stream()).map(ImportResultMessage::getMessage).collect(Collectors.toList());

				msg2 = getMessage("uzaverkaZaokrouhleniDphJakTypuDokladu",
						"Následující typy dokladů mají nestandardně nastavený způsob zaokrouhlení DPH (očekávané je zaokrouhlení matematicky, %p):",
						new Object[] { zdph }) + "\n";
				msg2 += WSStringUtils.join(msgs, "\n");
			}
			// Example: only the rounding-method check finds types, so msg1 is null,
			// streamOfNotNull drops it and the dialog shows msg2, a newline and continueMsg, whose
			// own leading newline leaves a blank line before the question.
			if ((msg1 != null) || (msg2 != null)) {
				String continueMsg = "\n" + obdobiBL.getMessage("askPokracovat", "Přejete si pokračovat?");
				String msg = WSStringUtils.join(
						WSUtils.streamOfNotNull(new String[] { msg1, msg2, continueMsg }).collect(Collectors.toList()),
						"\n");
				// Yes continues the wizard; No makes showForm cancel.
				return WSHlaseni.showConfirm(this, msg, JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION;
			} else {
				return true;
			}
		} catch (WSBusinessException e) {
			// A business failure is only logged; returning false makes showForm cancel without any
			// message.
			LOG.error(e.getMessage(), e);
			return false;
		}
	}

	/**
	 * Vypínání jednotlivých polí dle toho, jestli je zapnuto vynechání karet s nulovým zůstatkem.
	 */
	private void refreshVynechaniNulove() {
		boolean vynechavat = vynechatNuloveCB.isSelected();
		// Day count and confirmation matter only while zero-balance cards are skipped, so both
		// follow the checkbox.
		dnuBezObratuIF.setEnabled(vynechavat);
		potvrzeniVynechaniCB.setEnabled(vynechavat);
	}

	/**
	 * Create and return of new {@link WSBaseService} instance (if needed).
	 * 
	 * @return the base service instance
	 */
	private WSBaseService getService() {
		// Lazy creation; without a GUI the service is created with a null project.
		if (service == null) {
			WSProject project = getGui() != null ? getGui().getProject() : null;
			service = new WSBaseService(30999, null, project);
		}
		return service;
	}

	/**
	 * Provede uvolnění externích zdrojů. Tato metoda je volána při skončení tohoto dialogu.
	 */
	@Override
	public void dispose() {
		// The service is closed after the superclass disposal and the field nulled, so a later
		// getService would create a new one.
		super.dispose();
		if (service != null) {
			service.close();
			service = null;
		}
	}

	/**
	 * State of the master checkbox on the first page, as opposed to the two detail checkboxes on
	 * the revaluation page.
	 */
	public boolean isPreceneniFormEnabled() {
		return preceneniCH.isSelected();
	}

	/**
	 * True when at least one detail checkbox is ticked, regardless of the master checkbox.
	 */
	public boolean isPreceneniEnabled() {
		return isPreceneniFakturEnabled() || isPreceneniBanAPokEnabled();
	}

	public boolean isPreceneniFakturEnabled() {
		return preceneniNeuhrDoklCB.isSelected();
	}

	public boolean isPreceneniBanAPokEnabled() {
		return preceneniBanAPokCB.isSelected();
	}

	public boolean isPrevodSkladuEnabled() {
		return prevodSkladuCH.isSelected();
	}

	/**
	 * Povolení panelu s kurzy pro přepočítání.
	 * 
	 * @param enabled nastaví enablování obsahu panelu na zadanou hodnotu
	 */
	public void setPreceneniEnabled(final boolean enabled) {
		// Its item listeners run only if this changes the state, and then sync both detail
		// checkboxes and refresh the wizard buttons.
		preceneniCH.setSelected(enabled);
		// Enables or disables every rate and amount field inside the scroll pane.
		WSUISwingUtil.setContainerEnabled(kurzyScrollPN, enabled);

		refreshNeuzavreneObdobiVarovani();
	}

	/**
	 * Metoda je zavolána, když se na panele s kurzy stane aktivní.
	 */
	public void panelKurzyActivated() {
		// Reaching this page with neither detail checkbox ticked is treated as a programming
		// error.
		if (!isPreceneniEnabled()) {
			throw new IllegalStateException("Panel with rates should not be displayed when 'preceneni' not enabled");
		}
		// Načtení pohledávek a kurzů, pokud ještě nebyly načteny.
		if (!preceneniController.prepared()) {
			// Data are loaded once; resetKurzyProPreceneni clears the flag so a changed selection
			// reloads them on the next activation.
			preceneniController.prepareData();
		}
		existujeStareNeuzavreneObdobi = zjistiStareNeuzavreneObdobi();
		// Ticking the box may fire its listener and thus setPreceneniEnabled(true), which
		// re-enables the rate fields.
		kurzyProvestPreceneniCHB.setSelected(true);
		refreshNeuzavreneObdobiVarovani();
	}

	/**
	 * Skryje/zobrazí label o existenci starého nezavřeného období.
	 */
	private void refreshNeuzavreneObdobiVarovani() {
		// Example: with revaluation selected and an older open period found, the red warning
		// shows; unticking revaluation hides it again.
		neuzavreneObdobiVarovaniLB.setVisible(this.isPreceneniEnabled() && existujeStareNeuzavreneObdobi);
	}

	/**
	 * Zjistí, zdali existuje nezavřené období starší než je současné.
	 * 
	 * @return true jestliže existuje nezavřené starší období
	 */
	private boolean zjistiStareNeuzavreneObdobi() {
		// Uses its own short-lived service, closed by try-with-resources.
		try (WSBaseService service = new WSBaseService(UctoFormConstants.NASTAV_UCETNIOBDOBI_ID, null, obdobiBL.getProject())) {
			UcetniObdobiBLImpl uobdobiBL = (UcetniObdobiBLImpl) service.getMasterVoBL();
			UcetniObdobi prvniNeuz = uobdobiBL.findPrvniNeuzavreneUcetniObdobi(obdobiAkt.getPlatiOdData());
			// If the period found is the closed period itself, the before test fails and the
			// result is false; only an open period starting earlier counts.
			return (prvniNeuz != null) && (prvniNeuz.getPlatiOdData().before(obdobiAkt.getPlatiOdData()));
		} catch (WSDaoException ex) {
			// Errors are shown and treated as if no older open period existed.
			WSHlaseni.showError(ex.getLocalizedMessage());
			return false;
		}
	}

	/**
	 * Metoda je zavolána, když se na panelu uzávěrky stane aktivní.
	 */
	public void panelUzaverkaActivated() {
		// The progress card is shown first; provedUzaverku switches to success or error itself,
		// and a false return shows the error card once more, which covers the early exits that
		// choose no card.
		showResultPanelCard(UzaverkaResult.PROGRESS);
		if (!provedUzaverku()) {
			showResultPanelCard(UzaverkaResult.ERROR);
		}
		// The quick-pane warning is refreshed in every outcome, after the closing has run or
		// stopped.
		refreshNeuzavreneObdobiQuickPaneMessage();
	}

	/**
	 * Kontroluje validitu vložených kurzů a vyvolá oznamovací hlášku, pokud nejsou validní.
	 * 
	 * @return true - pokud všechny vyplněné kurzy jsou validní jinak false
	 */
	public boolean isKurzyPanelValid() {
		// Passes without revaluation; otherwise every rate and amount field has to hold a positive
		// value.
		return !isPreceneniEnabled() || preceneniController.checkAllKurzyFilled();
	}

	/**
	 * Kontroluje validitu vložených hodnot na stránce s nastavení skladu.
	 * 
	 * @return true - pokud je nastavení náležité, jinak false
	 */
	public boolean isNastaveniSkladuPanelValid() {
		// The day count must be present even while skipping zero-balance cards is off, because the
		// closing task always reads it.
		if (dnuBezObratuIF.getValue() == null) {
			WSHlaseni.showError(obdobiBL.getMessage("uzaverkaNezadanPocetDnu", "Musíte zadat počet dnů bez pohybu pro vynechání."));
			return false;
		}
		return true;
	}

	/**
	 * Builds every widget and page with fixed texts and GroupLayout; postInitComponents afterwards
	 * replaces many of these texts with localized ones.
	 */
	private void initComponents() {
		panels = new WSTabbedPane();
		panel1PN = new JPanel();
		welcomeLB = new WSLabel();
		ucetniPN = new JPanel();
		nastaveniUctuLB = new WSLabel();
		ucetZaverLB = new WSLabel();
		ucetPrevodCB = new WSComboVOBox();
		ucetOtevreniCB = new WSComboVOBox();
		ucetVysledekLB = new WSLabel();
		ucetPrevodLB = new WSLabel();
		ucetVysledekCB = new WSComboVOBox();
		ucetOtevreniLB = new WSLabel();
		ucetZaverCB = new WSComboVOBox();
		splatkyPanel = new JPanel();
		ostatZavCVB = new WSComboVOBox();
		doklRadaBT = new WSButton();
		ostatZavLB = new WSLabel();
		jPanel1 = new JPanel();
		prevodSkladuCH = new WSCheckBox();
		preceneniCH = new WSCheckBox();
		panel2PN = new JPanel();
		nastaveniPreceneniMainLB = new WSLabel();
		preceneniPN1 = new JPanel();
		preceneniNeuhrDoklLB = new WSLabel();
		preceneniNeuhrDoklCB = new WSCheckBox();
		preceneniBanAPokLB = new WSLabel();
		preceneniBanAPokCB = new WSCheckBox();
		panel3PN = new JPanel();
		nastaveniKurzuMainLB = new WSLabel();
		nastaveniKurzuPN = new JPanel();
		kurzyProvestPreceneniCHB = new WSCheckBox();
		vyplnteKurzyLB = new WSLabel();
		neuzavreneObdobiVarovaniLB = new WSLabel();
		kurzyScrollPN = new JScrollPane();
		kurzyHlaskaScrollPN = new JScrollPane();
		kurzyHlaskaTB = new WSTextPane();
		panel4PN = new JPanel();
		skladPN = new JPanel();
		vynechatNuloveLB = new WSLabel();
		vynechatNuloveCB = new WSCheckBox();
		dnuBezObratuLB = new WSLabel();
		dnuBezObratuIF = new WSIntegerField();
		potvrzeniVynechaniLB = new WSLabel();
		potvrzeniVynechaniCB = new WSCheckBox();
		zrusitStareLB = new WSLabel();
		zrusitStareCB = new WSCheckBox();
		nastaveniSkladuMainLB = new WSLabel();
		panel5PN = new JPanel();
		uzaverkaMainLB = new WSLabel();
		uzaverkaResultPN = new JPanel();
		resultPanels = new WSTabbedPane();
		uzaverkaProgressPN = new JPanel();
		uzaverkaProgressLB = new WSLabel();
		jProgressBar1 = new JProgressBar();
		uzaverkaSuccessPN = new JPanel();
		vytisknoutUzaverkuCHB = new WSCheckBox();
		uzaverkaSuccessLB = new WSLabel();
		uzaverkaErrorPN = new JPanel();
		uzaverkaErrorLB = new WSLabel();
		jScrollPane1 = new JScrollPane();
		uzaverkaErrorDetailsTP = new WSTextPane();

		setLayout(new BorderLayout());

		// Switching tabs does not first run the input verifier of the focused field.
		panels.setVerifyInputWhenFocusTarget(false);

		welcomeLB.setText("Vítejte v průvodci inicializace účetního období");

		nastaveniUctuLB.setText("Nastavení účtů");
		nastaveniUctuLB.setFont(new Font("Segoe UI", Font.BOLD, 12));

		ucetZaverLB.setText("Uzavření účetní knihy:");

		ucetVysledekLB.setText("Výsledek hospodaření ve schvalovacím řízení:");

		ucetPrevodLB.setText("Převod hodpodářského výsledku:");

		ucetOtevreniLB.setText("Otevření účetní knihy:");

		GroupLayout ucetniPNLayout = new GroupLayout(ucetniPN);
		ucetniPN.setLayout(ucetniPNLayout);
		ucetniPNLayout.setHorizontalGroup(ucetniPNLayout.createParallelGroup(GroupLayout.LEADING).add(
				ucetniPNLayout.createSequentialGroup().addContainerGap().add(
						ucetniPNLayout.createParallelGroup(GroupLayout.LEADING).add(
								ucetniPNLayout.createSequentialGroup().add(0, 0, Short.MAX_VALUE).add(
										ucetniPNLayout.createParallelGroup(GroupLayout.LEADING, false).add(ucetOtevreniLB, GroupLayout.DEFAULT_SIZE, 299,
												Short.MAX_VALUE).add(ucetPrevodLB, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(
												ucetZaverLB, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(GroupLayout.TRAILING,
												ucetVysledekLB, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).addPreferredGap(LayoutStyle.RELATED).add(
										ucetniPNLayout.createParallelGroup(GroupLayout.TRAILING, false).add(GroupLayout.LEADING, ucetOtevreniCB, GroupLayout.DEFAULT_SIZE, 213,
												Short.MAX_VALUE).add(GroupLayout.LEADING, ucetPrevodCB, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(GroupLayout.LEADING,
												ucetVysledekCB, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(ucetZaverCB,
												GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))).add(
								ucetniPNLayout.createSequentialGroup().add(nastaveniUctuLB, GroupLayout.PREFERRED_SIZE, 185, GroupLayout.PREFERRED_SIZE).add(0, 0, Short.MAX_VALUE)))));
		ucetniPNLayout.setVerticalGroup(ucetniPNLayout.createParallelGroup(GroupLayout.LEADING).add(
				GroupLayout.TRAILING,
				ucetniPNLayout.createSequentialGroup().addContainerGap().add(nastaveniUctuLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(
						LayoutStyle.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(
						ucetniPNLayout.createParallelGroup(GroupLayout.LEADING).add(ucetZaverCB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).add(
								ucetZaverLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.RELATED).add(
						ucetniPNLayout.createParallelGroup(GroupLayout.LEADING, false).add(
								ucetniPNLayout.createSequentialGroup().add(ucetOtevreniLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(LayoutStyle.RELATED).add(ucetPrevodLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).add(
								ucetniPNLayout.createSequentialGroup().add(ucetOtevreniCB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(
										LayoutStyle.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(ucetPrevodCB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE))).addPreferredGap(LayoutStyle.RELATED).add(
						ucetniPNLayout.createParallelGroup(GroupLayout.LEADING).add(ucetVysledekLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).add(
								ucetVysledekCB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))));

		doklRadaBT.setText("Dokladová řada");
		doklRadaBT.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent evt) {
				doklRadaBTActionPerformed(evt);
			}
		});

		ostatZavLB.setText("Typ dokladu pro generování závazků leas. splátek:");

		GroupLayout splatkyPanelLayout = new GroupLayout(splatkyPanel);
		splatkyPanel.setLayout(splatkyPanelLayout);
		splatkyPanelLayout.setHorizontalGroup(splatkyPanelLayout.createParallelGroup(GroupLayout.LEADING).add(
				splatkyPanelLayout.createSequentialGroup().addContainerGap().add(ostatZavLB, GroupLayout.PREFERRED_SIZE, 271, GroupLayout.PREFERRED_SIZE).add(18, 18, 18).add(ostatZavCVB,
						GroupLayout.PREFERRED_SIZE, 92, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(doklRadaBT, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
						Short.MAX_VALUE).addContainerGap()));
		splatkyPanelLayout.setVerticalGroup(splatkyPanelLayout.createParallelGroup(GroupLayout.LEADING).add(
				splatkyPanelLayout.createSequentialGroup().add(8, 8, 8).add(
						splatkyPanelLayout.createParallelGroup(GroupLayout.LEADING).add(ostatZavLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).add(
								doklRadaBT, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).add(ostatZavCVB, GroupLayout.PREFERRED_SIZE,
								GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addContainerGap()));

		GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
		jPanel1.setLayout(jPanel1Layout);
		jPanel1Layout.setHorizontalGroup(jPanel1Layout.createParallelGroup(GroupLayout.LEADING).add(0, 0, Short.MAX_VALUE));
		jPanel1Layout.setVerticalGroup(jPanel1Layout.createParallelGroup(GroupLayout.LEADING).add(0, 46, Short.MAX_VALUE));

		// Stock transfer and revaluation both start ticked, as do the two detail revaluation
		// checkboxes further down.
		prevodSkladuCH.setSelected(true);
		prevodSkladuCH.setText("Provést převod skladu");

		preceneniCH.setSelected(true);
		preceneniCH.setText("Provést přecenění");

		GroupLayout panel1PNLayout = new GroupLayout(panel1PN);
		panel1PN.setLayout(panel1PNLayout);
		panel1PNLayout.setHorizontalGroup(panel1PNLayout.createParallelGroup(GroupLayout.LEADING).add(
				panel1PNLayout.createSequentialGroup().add(
						panel1PNLayout.createParallelGroup(GroupLayout.LEADING).add(
								GroupLayout.TRAILING,
								panel1PNLayout.createSequentialGroup().add(panel1PNLayout.createParallelGroup(GroupLayout.TRAILING).add(GroupLayout.LEADING,
										panel1PNLayout.createSequentialGroup().add(splatkyPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).add(
												0, 0, Short.MAX_VALUE)).add(
										panel1PNLayout.createSequentialGroup().addContainerGap().add(welcomeLB, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))).addPreferredGap(
										LayoutStyle.UNRELATED).add(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).add(
								panel1PNLayout.createSequentialGroup().add(ucetniPN, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).add(0, 0, Short.MAX_VALUE)).add(
								panel1PNLayout.createSequentialGroup().addContainerGap().add(
										panel1PNLayout.createParallelGroup(GroupLayout.LEADING).add(preceneniCH, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(
												prevodSkladuCH, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))).addContainerGap()));
		panel1PNLayout.setVerticalGroup(panel1PNLayout.createParallelGroup(GroupLayout.LEADING).add(GroupLayout.TRAILING,
				panel1PNLayout.createSequentialGroup().addContainerGap().add(welcomeLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).add(24, 24, 24).add(
						ucetniPN, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).add(18, 18, 18).add(
						panel1PNLayout.createParallelGroup(GroupLayout.TRAILING).add(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).add(splatkyPanel,
								GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)).add(36, 36, 36).add(preceneniCH, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
								GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(prevodSkladuCH, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
								GroupLayout.PREFERRED_SIZE).add(56, 56, 56)));

		// Tabs are added in step order: initial settings, revaluation, rates, stock, closing;
		// getPanels returns them in this order.
		panels.addTab("Úvodní nastavení", panel1PN);

		nastaveniPreceneniMainLB.setText("Nastaveni přecenění");

		preceneniNeuhrDoklLB.setText("Přecenění neuhrazených dokladů:");

		preceneniNeuhrDoklCB.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		preceneniNeuhrDoklCB.setSelected(true);

		preceneniBanAPokLB.setText("Přecenění bank a pokladen:");

		preceneniBanAPokCB.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		preceneniBanAPokCB.setSelected(true);

		GroupLayout preceneniPN1Layout = new GroupLayout(preceneniPN1);
		preceneniPN1.setLayout(preceneniPN1Layout);
		preceneniPN1Layout.setHorizontalGroup(preceneniPN1Layout.createParallelGroup(GroupLayout.LEADING).add(
				preceneniPN1Layout.createSequentialGroup().addContainerGap().add(
						preceneniPN1Layout.createParallelGroup(GroupLayout.LEADING).add(preceneniNeuhrDoklLB, GroupLayout.PREFERRED_SIZE, 295, GroupLayout.PREFERRED_SIZE).add(preceneniBanAPokLB,
								GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).addPreferredGap(LayoutStyle.RELATED).add(
						preceneniPN1Layout.createParallelGroup(GroupLayout.LEADING).add(preceneniNeuhrDoklCB, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE).add(
								preceneniBanAPokCB, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)).add(147, 147, 147)));
		preceneniPN1Layout.setVerticalGroup(preceneniPN1Layout.createParallelGroup(GroupLayout.LEADING).add(
				preceneniPN1Layout.createSequentialGroup().add(0, 0, 0).add(
						preceneniPN1Layout.createParallelGroup(GroupLayout.BASELINE).add(preceneniNeuhrDoklLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).add(
								preceneniNeuhrDoklCB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.RELATED).add(
						preceneniPN1Layout.createParallelGroup(GroupLayout.LEADING).add(preceneniBanAPokCB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).add(
								preceneniBanAPokLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

		GroupLayout panel2PNLayout = new GroupLayout(panel2PN);
		panel2PN.setLayout(panel2PNLayout);
		panel2PNLayout.setHorizontalGroup(panel2PNLayout.createParallelGroup(GroupLayout.LEADING).add(
				panel2PNLayout.createSequentialGroup().addContainerGap().add(nastaveniPreceneniMainLB, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addContainerGap()).add(
				panel2PNLayout.createSequentialGroup().add(preceneniPN1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).add(0, 217, Short.MAX_VALUE)));
		panel2PNLayout.setVerticalGroup(panel2PNLayout.createParallelGroup(GroupLayout.LEADING).add(
				panel2PNLayout.createSequentialGroup().addContainerGap().add(nastaveniPreceneniMainLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).add(18,
						18, 18).add(preceneniPN1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addContainerGap()));

		panels.addTab("Nastavení přecenění", panel2PN);

		panel3PN.setToolTipText("");

		nastaveniKurzuMainLB.setText("Nastavení kurzů pro přecenění");

		kurzyProvestPreceneniCHB.setText("Provést přecenění ");
		kurzyProvestPreceneniCHB.setAlignmentY(0.0F);
		kurzyProvestPreceneniCHB.setHorizontalAlignment(SwingConstants.TRAILING);
		kurzyProvestPreceneniCHB.setHorizontalTextPosition(SwingConstants.LEFT);
		kurzyProvestPreceneniCHB.setMargin(new Insets(0, 0, 0, 0));

		vyplnteKurzyLB.setText("Vyplňte kurz pro všechny měny");
		vyplnteKurzyLB.setFocusable(false);
		vyplnteKurzyLB.setFont(new Font("Segoe UI", Font.BOLD, 12));

		neuzavreneObdobiVarovaniLB.setText("Nemáte uzavřené minulé období. Vypočtené kurzové rozdíly mohou být v nesprávné výši.");

		kurzyScrollPN.setBackground(new Color(255, 153, 255));
		kurzyScrollPN.setOpaque(false);

		GroupLayout nastaveniKurzuPNLayout = new GroupLayout(nastaveniKurzuPN);
		nastaveniKurzuPN.setLayout(nastaveniKurzuPNLayout);
		nastaveniKurzuPNLayout.setHorizontalGroup(nastaveniKurzuPNLayout.createParallelGroup(GroupLayout.LEADING).add(
				nastaveniKurzuPNLayout.createSequentialGroup().add(125, 125, 125).add(kurzyScrollPN, GroupLayout.PREFERRED_SIZE, 340, GroupLayout.PREFERRED_SIZE).addContainerGap(
						GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).add(
				nastaveniKurzuPNLayout.createSequentialGroup().addContainerGap().add(
						nastaveniKurzuPNLayout.createParallelGroup(GroupLayout.LEADING).add(
								nastaveniKurzuPNLayout.createSequentialGroup().add(neuzavreneObdobiVarovaniLB, GroupLayout.PREFERRED_SIZE, 480, GroupLayout.PREFERRED_SIZE).add(0, 0,
										Short.MAX_VALUE)).add(
								nastaveniKurzuPNLayout.createSequentialGroup().add(vyplnteKurzyLB, GroupLayout.PREFERRED_SIZE, 251, GroupLayout.PREFERRED_SIZE).addPreferredGap(
										LayoutStyle.RELATED, 161, Short.MAX_VALUE).add(kurzyProvestPreceneniCHB, GroupLayout.PREFERRED_SIZE, 169, GroupLayout.PREFERRED_SIZE))).addContainerGap()));
		nastaveniKurzuPNLayout.setVerticalGroup(nastaveniKurzuPNLayout.createParallelGroup(GroupLayout.LEADING).add(
				nastaveniKurzuPNLayout.createSequentialGroup().addContainerGap().add(
						nastaveniKurzuPNLayout.createParallelGroup(GroupLayout.BASELINE).add(vyplnteKurzyLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).add(
								kurzyProvestPreceneniCHB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.RELATED).add(
						neuzavreneObdobiVarovaniLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(kurzyScrollPN,
						GroupLayout.DEFAULT_SIZE, 220, Short.MAX_VALUE)));

		kurzyHlaskaTB.setEditable(false);
		kurzyHlaskaTB.setFont(new Font("Segoe UI", Font.BOLD, 12));
		kurzyHlaskaTB.setText("Provádíte uzávěrku před koncem účetního období a kurzy pro přecenění ještě nejsou známé.");
		kurzyHlaskaTB.setAutoscrolls(false);
		kurzyHlaskaTB.setOpaque(false);
		kurzyHlaskaScrollPN.setViewportView(kurzyHlaskaTB);

		GroupLayout panel3PNLayout = new GroupLayout(panel3PN);
		panel3PN.setLayout(panel3PNLayout);
		panel3PNLayout.setHorizontalGroup(panel3PNLayout.createParallelGroup(GroupLayout.LEADING).add(nastaveniKurzuPN, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(
				GroupLayout.TRAILING,
				panel3PNLayout.createSequentialGroup().addContainerGap().add(
						panel3PNLayout.createParallelGroup(GroupLayout.TRAILING).add(kurzyHlaskaScrollPN, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE).add(nastaveniKurzuMainLB,
								GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).addContainerGap()));
		panel3PNLayout.setVerticalGroup(panel3PNLayout.createParallelGroup(GroupLayout.LEADING).add(
				panel3PNLayout.createSequentialGroup().addContainerGap().add(nastaveniKurzuMainLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(
						LayoutStyle.RELATED).add(kurzyHlaskaScrollPN, GroupLayout.PREFERRED_SIZE, 66, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(nastaveniKurzuPN,
						GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(0, 0, 0)));

		panels.addTab("Kurzy pro přecenění", panel3PN);

		vynechatNuloveLB.setText("Vynechat karty s nulovým zůstatkem:");

		vynechatNuloveCB.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		// Keeps the day-count field and the confirmation checkbox enabled only while skipping
		// zero-balance cards is ticked.
		vynechatNuloveCB.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent evt) {
				vynechatNuloveCBActionPerformed(evt);
			}
		});

		dnuBezObratuLB.setText("Počet dnů bez pohybu pro vynechání:");

		// Starts at 0, so the day-count checks pass unless the user clears the field.
		dnuBezObratuIF.setText("0");

		potvrzeniVynechaniLB.setText("Potvrzovat vynechání karty:");

		potvrzeniVynechaniCB.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));

		zrusitStareLB.setText("V\u00a0nov\u00e9m \u00fa\u010detn\u00edm obdob\u00ed zru\u0161it nepou\u017eit\u00e9 star\u00e9 karty:");

		zrusitStareCB.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));

		GroupLayout skladPNLayout = new GroupLayout(skladPN);
		skladPN.setLayout(skladPNLayout);
		skladPNLayout.setHorizontalGroup(skladPNLayout.createParallelGroup(GroupLayout.LEADING).add(
				GroupLayout.TRAILING,
				skladPNLayout.createSequentialGroup().addContainerGap().add(
						skladPNLayout.createParallelGroup(GroupLayout.LEADING).add(
								skladPNLayout.createParallelGroup(GroupLayout.TRAILING, false).add(GroupLayout.LEADING, zrusitStareLB, GroupLayout.DEFAULT_SIZE, 295, Short.MAX_VALUE).add(GroupLayout.LEADING, vynechatNuloveLB,
										GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).add(dnuBezObratuLB, GroupLayout.DEFAULT_SIZE, 295, Short.MAX_VALUE).add(potvrzeniVynechaniLB,
										GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).addPreferredGap(LayoutStyle.RELATED).add(
								skladPNLayout.createParallelGroup(GroupLayout.LEADING).add(dnuBezObratuIF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).add(
										vynechatNuloveCB, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE).add(
										skladPNLayout.createParallelGroup(GroupLayout.TRAILING, false).add(GroupLayout.LEADING, zrusitStareCB, 0, 1,
												Short.MAX_VALUE).add(GroupLayout.LEADING, potvrzeniVynechaniCB, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE))).addContainerGap()));
		skladPNLayout.setVerticalGroup(skladPNLayout.createParallelGroup(GroupLayout.LEADING).add(
				skladPNLayout.createSequentialGroup().add(0, 0, 0).add(
						skladPNLayout.createParallelGroup(GroupLayout.BASELINE).add(vynechatNuloveLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).add(
								vynechatNuloveCB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.RELATED).add(
						skladPNLayout.createParallelGroup(GroupLayout.TRAILING).add(dnuBezObratuIF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).add(
								dnuBezObratuLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.RELATED).add(
						skladPNLayout.createParallelGroup(GroupLayout.LEADING).add(potvrzeniVynechaniCB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).add(
								potvrzeniVynechaniLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.RELATED).add(
						skladPNLayout.createParallelGroup(GroupLayout.BASELINE).add(zrusitStareLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).add(zrusitStareCB,
								GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addContainerGap(18, Short.MAX_VALUE)));

		nastaveniSkladuMainLB.setText("Nastavení pro převod skladu");

		GroupLayout panel4PNLayout = new GroupLayout(panel4PN);
		panel4PN.setLayout(panel4PNLayout);
		panel4PNLayout.setHorizontalGroup(panel4PNLayout.createParallelGroup(GroupLayout.LEADING).add(
				panel4PNLayout.createSequentialGroup().addContainerGap().add(nastaveniSkladuMainLB, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addContainerGap()).add(
				panel4PNLayout.createSequentialGroup().add(skladPN, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).add(0, 88, Short.MAX_VALUE)));
		panel4PNLayout.setVerticalGroup(panel4PNLayout.createParallelGroup(GroupLayout.LEADING).add(
				panel4PNLayout.createSequentialGroup().addContainerGap().add(nastaveniSkladuMainLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).add(18, 18,
						18).add(skladPN, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addContainerGap()));

		panels.addTab("Nastavení skladu", panel4PN);

		uzaverkaMainLB.setText("Dokončení uzávěrky");

		uzaverkaProgressLB.setText("Probíhá uzávěrka účetního období, prosím čekejte...");
		uzaverkaProgressLB.setFont(new Font("Segoe UI", Font.BOLD, 12));

		GroupLayout uzaverkaProgressPNLayout = new GroupLayout(uzaverkaProgressPN);
		uzaverkaProgressPN.setLayout(uzaverkaProgressPNLayout);
		uzaverkaProgressPNLayout.setHorizontalGroup(uzaverkaProgressPNLayout.createParallelGroup(GroupLayout.LEADING).add(uzaverkaProgressLB, GroupLayout.DEFAULT_SIZE, 549, Short.MAX_VALUE).add(
				jProgressBar1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
		uzaverkaProgressPNLayout.setVerticalGroup(uzaverkaProgressPNLayout.createParallelGroup(GroupLayout.LEADING).add(
				uzaverkaProgressPNLayout.createSequentialGroup().add(uzaverkaProgressLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).add(18, 18, 18).add(
						jProgressBar1, GroupLayout.PREFERRED_SIZE, 16, GroupLayout.PREFERRED_SIZE).add(0, 134, Short.MAX_VALUE)));

		// The three result pages are first placed in resultPanels and then moved into the card
		// layout by postInitUzaverkaPanel.
		resultPanels.addTab("Progress", uzaverkaProgressPN);

		vytisknoutUzaverkuCHB.setText("Vytisknout uzávěrku");

		// postInitDataComponents replaces this text with the localized message filled with the two
		// period codes.
		uzaverkaSuccessLB.setText("Uzávěrka účetního období 2222 byla úspěšně provedena a období 2223 inicializováno");
		uzaverkaSuccessLB.setFont(new Font("Segoe UI", Font.BOLD, 12));

		GroupLayout uzaverkaSuccessPNLayout = new GroupLayout(uzaverkaSuccessPN);
		uzaverkaSuccessPN.setLayout(uzaverkaSuccessPNLayout);
		uzaverkaSuccessPNLayout.setHorizontalGroup(uzaverkaSuccessPNLayout.createParallelGroup(GroupLayout.LEADING).add(GroupLayout.TRAILING, uzaverkaSuccessLB, GroupLayout.DEFAULT_SIZE,
				GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(
				uzaverkaSuccessPNLayout.createSequentialGroup().add(vytisknoutUzaverkuCHB, GroupLayout.PREFERRED_SIZE, 351, GroupLayout.PREFERRED_SIZE).add(0, 198, Short.MAX_VALUE)));
		uzaverkaSuccessPNLayout.setVerticalGroup(uzaverkaSuccessPNLayout.createParallelGroup(GroupLayout.LEADING).add(
				uzaverkaSuccessPNLayout.createSequentialGroup().add(uzaverkaSuccessLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).add(68, 68, 68).add(
						vytisknoutUzaverkuCHB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).add(0, 80, Short.MAX_VALUE)));

		resultPanels.addTab("Success", uzaverkaSuccessPN);

		uzaverkaErrorLB.setText("Při provádění uzávěrky nastala chyba");
		uzaverkaErrorLB.setFont(new Font("Segoe UI", Font.BOLD, 12));

		uzaverkaErrorDetailsTP.setEditable(false);
		uzaverkaErrorDetailsTP.setOpaque(false);
		jScrollPane1.setViewportView(uzaverkaErrorDetailsTP);

		GroupLayout uzaverkaErrorPNLayout = new GroupLayout(uzaverkaErrorPN);
		uzaverkaErrorPN.setLayout(uzaverkaErrorPNLayout);
		uzaverkaErrorPNLayout.setHorizontalGroup(uzaverkaErrorPNLayout.createParallelGroup(GroupLayout.LEADING).add(
				GroupLayout.TRAILING,
				uzaverkaErrorPNLayout.createSequentialGroup().add(
						uzaverkaErrorPNLayout.createParallelGroup(GroupLayout.TRAILING).add(jScrollPane1).add(uzaverkaErrorLB,
								GroupLayout.DEFAULT_SIZE, 543, Short.MAX_VALUE)).addContainerGap()));
		uzaverkaErrorPNLayout.setVerticalGroup(uzaverkaErrorPNLayout.createParallelGroup(GroupLayout.LEADING).add(
				uzaverkaErrorPNLayout.createSequentialGroup().add(uzaverkaErrorLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(
						jScrollPane1, GroupLayout.DEFAULT_SIZE, 156, Short.MAX_VALUE).addContainerGap()));

		resultPanels.addTab("Error", uzaverkaErrorPN);

		GroupLayout uzaverkaResultPNLayout = new GroupLayout(uzaverkaResultPN);
		uzaverkaResultPN.setLayout(uzaverkaResultPNLayout);
		uzaverkaResultPNLayout.setHorizontalGroup(uzaverkaResultPNLayout.createParallelGroup(GroupLayout.LEADING).add(resultPanels, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
				Short.MAX_VALUE));
		uzaverkaResultPNLayout.setVerticalGroup(uzaverkaResultPNLayout.createParallelGroup(GroupLayout.LEADING).add(
				GroupLayout.TRAILING,
				uzaverkaResultPNLayout.createSequentialGroup().add(resultPanels, GroupLayout.PREFERRED_SIZE, 221, GroupLayout.PREFERRED_SIZE).addContainerGap()));

		GroupLayout panel5PNLayout = new GroupLayout(panel5PN);
		panel5PN.setLayout(panel5PNLayout);
		panel5PNLayout.setHorizontalGroup(panel5PNLayout.createParallelGroup(GroupLayout.LEADING).add(
				panel5PNLayout.createSequentialGroup().addContainerGap().add(
						panel5PNLayout.createParallelGroup(GroupLayout.LEADING).add(
								panel5PNLayout.createSequentialGroup().add(uzaverkaMainLB, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(188, 188, 188)).add(
								panel5PNLayout.createSequentialGroup().add(uzaverkaResultPN, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addContainerGap()))));
		panel5PNLayout.setVerticalGroup(panel5PNLayout.createParallelGroup(GroupLayout.LEADING).add(
				panel5PNLayout.createSequentialGroup().addContainerGap().add(uzaverkaMainLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).add(28, 28, 28).add(
						uzaverkaResultPN, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).add(10, 10, 10)));

		panels.addTab("Uzávěrka", panel5PN);

		// Only the tabbed pane is added, at the top of the BorderLayout.
		add(panels, BorderLayout.PAGE_START);

		panels.getAccessibleContext().setAccessibleName("");
	}

	private void vynechatNuloveCBActionPerformed(ActionEvent evt) {
		this.refreshVynechaniNulove();
	}

	private void doklRadaBTActionPerformed(ActionEvent evt) {
		// Opens the editor for the selected type's rada; nothing happens without a type or without
		// a rada on it. Denied access is shown as information, other business errors as errors.
		TypDokl typDokl = (TypDokl) ostatZavCVB.getVOBox().getValue();
		if (typDokl != null && typDokl.getRadaVydej() != null) {
			try {
				WSFormE formE = WSFormFactory.createEditorForm(UctoFormConstants.ZAV_RADY_ID, this);
				formE.openVo(typDokl.getRadaVydej().getId());
				formE.showForm();
			} catch (WSAccessDeniedException exc) {
				WSHlaseni.showInfo(exc.getLocalizedMessage());
			} catch (WSBusinessException exc) {
				WSHlaseni.showError(exc.getLocalizedMessage());
			}
		}
	}

	// //////////////////////////////////////////////
	// Třídy-controllery k přepočítání. //
	// //////////////////////////////////////////////

	/**
	 * Vnitřní pomocná třída pro zprostředkování mezi položkami na "nastavení průvodce" (přecenění) a panelem s kurzy (načtení dat pro přecenění, práce s kurzovými
	 * poli).
	 */
	private class PreceneniController {

		/** Helper pro uzavírací operace. */
		private UzavreniObdobiHelper uzaverHlp;

		/** Helper konkrétně pro přecenění. */
		private final PreceneniHelper preceneniHelper;

		/** Data ke kurzům pro přecenění. */
		private PreceneniData preceneniData;

		/** Příznak, zda jsou data pro přecenění načtena. */
		private boolean prepared = false;

		/**
		 * One rate field and one amount field per Kurz, filled together by createKurzyFields and
		 * read by checkAllKurzyFilled and ulozKurzy, so both maps hold the same keys.
		 */
		private Map<Kurz, WSDoubleField> kurzFields = new HashMap<>();
		private Map<Kurz, WSDoubleField> kurzoveMnozstviFields = new HashMap<>();

		/**
		 * Vytvoření controlleru pro přecenění.
		 * 
		 * @param uzaverHlp helper pro uzavírací operace
		 */
		public PreceneniController(UzavreniObdobiHelper uzaverHlp) {
			// Keeps the closing helper for saving rates and takes the revaluation helper from it
			// once.
			this.uzaverHlp = uzaverHlp;
			this.preceneniHelper = uzaverHlp.getPreceneniHelper();
		}

		/**
		 * Vrací ID všech neuhrazených dokladů faktur v cizí měně.
		 * 
		 * @return ID vrácených neuhrazených dokladů faktur
		 */
		public ArrayList<Integer> getNeuhrDokladyFaktur() {
			// An empty list is returned before any data are loaded.
			return preceneniData != null ? preceneniData.getNeuhrDokladyFaktur() : new ArrayList<>();
		}

		public Map<String, Kurz> getKurzyPreceneni() {
			// Rates keyed by currency code and empty before loading; Collectors.toMap throws
			// IllegalStateException if two rates share a code.
			return preceneniData == null ? Collections.emptyMap() : preceneniData.getKurzyPreceneni().stream().map(k -> Pair.of(k.getMena().getKod(), k)).collect(
					Collectors.toMap(Pair::getLeft, Pair::getRight));
		}

		/**
		 * Načte a vrátí seznam ID neuhrazených dokladů faktur v cizí měně, banky a pokladny k přecenění a měny těchto entit s kurzy.
		 * 
		 * @throws WSApplicationException při chybě během načítání
		 * @return data pro přecenění
		 */
		private PreceneniData nacistDataProPreceneniAMeny() throws WSApplicationException {
			// Runs in the background under a progress dialog; each list is loaded only for the
			// revaluation kinds ticked at that moment and left empty otherwise.
			WSRunnableResultTask<PreceneniData> nacitani = new WSRunnableResultTask<PreceneniData>() {

				@Override
				public PreceneniData doInBackground() throws WSBusinessException {
					ArrayList<Integer> neuhrDokladyFaktur = isPreceneniFakturEnabled() ? preceneniHelper.findAllNeuhrazeneDoklFakVCiziMene() : new ArrayList<>();
					List<Bsp> banAPokKPreceneni = isPreceneniBanAPokEnabled() ? preceneniHelper.findAllBanAPokKPreceneni() : new ArrayList<>();
					// Currencies are collected from both sources and rates are built for them
					// without saving, so nothing is written before ulozKurzy.
					Map<String, Mena> menyMap = preceneniHelper.getAllMeny(neuhrDokladyFaktur, banAPokKPreceneni);
					List<Kurz> kurzyPreceneni = preceneniHelper.getKurzyProPreceneniNoSave(menyMap.values(), Collections.emptyList());

					return new PreceneniData(neuhrDokladyFaktur, banAPokKPreceneni, kurzyPreceneni, menyMap);
				}
			};
			nacitani.setMessage(WSConfig.getMessageTitle("uzaverkaHledaniDokladu", "Hledám neuhrazené doklady k přecenění"));
			WSProgressProcess process = new WSProgressProcess(getOwnerFrame(), nacitani, getLabelText("uzaverkaTitle"));
			process.setPrototypeDisplayValue(StringUtils.repeat("x", 60));

			// The task result is read after the progress process returns.
			process.processAndCatchForeignExceptions();
			return nacitani.getResult();
		}

		/**
		 * Načte data pro přecenění a vytvoří pole pro kurzy.
		 * 
		 * @return zdali uspesne provedeno
		 */
		public boolean prepareData() {
			// On failure the error is shown, prepared stays false and no fields are created, so
			// the next activation of the rates page tries again.
			try {
				// Zaneseni nactenych dat o kurzech (a menach) pro pouziti na panelu s kurzy
				preceneniData = nacistDataProPreceneniAMeny();
				createKurzyFields();
			} catch (WSApplicationException e) {
				String msg = WSConfig.getMessageTitle("uzaverkaWizardNepodariloZiskatDataPreceneni",
						"Nepodařilo se získat všechna potřebná data pro přecenění pohledávek/závazků.");
				WSHlaseni.showError(msg, e);
				return false;
			}
			prepared = true;
			return true;
		}
		
		private void createKurzyFields() {
			// Refuses a second build without a preceding resetKurzyProPreceneni, which would mix
			// old and new fields in the maps.
			if(!kurzFields.isEmpty() || !kurzoveMnozstviFields.isEmpty()) {
				throw new IllegalStateException("Form fields already created");
			}
			Mena zakMena = obdobiBL.getUctoProject().getZaklMena();
			// Rows are ordered by the text form of each rate's currency.
			List<Kurz> kurzy = preceneniData.getKurzyPreceneni().stream().sorted(Comparator.comparing(k->k.getMena().toString())).collect(Collectors.toList());
			// Without any rate the note names what found nothing, both kinds, invoices only, or
			// otherwise banks and cash desks, and the rate panel is hidden.
			if(kurzy.isEmpty()) {
				boolean isFakturyEnabled = isPreceneniFakturEnabled();
				boolean isPokABanEnabled = isPreceneniBanAPokEnabled();
				String msg;
				if(isFakturyEnabled && isPokABanEnabled) {
					msg =  getLabelText("uzaverkaKurzZadneFakturyBanAPok");
				} else if(isFakturyEnabled) {
					msg =  getLabelText("uzaverkaKurzZadneFaktury");
				} else {
					msg =  getLabelText("uzaverkaKurzZadneBanAPok");
				}
				kurzyHlaskaTB.setText(msg);
				kurzyHlaskaScrollPN.setVisible(true);
				nastaveniKurzuPN.setVisible(false);
				return;
			} else {
				kurzyHlaskaScrollPN.setVisible(false);
				nastaveniKurzuPN.setVisible(true);
			}
			
			// GridLayout reserves one row per rate plus a blank row at top and bottom: three rates
			// give five rows.
			JPanel kurzyPN = new JPanel(new GridLayout(kurzy.size()+2, 1));
			kurzyPN.add(new JPanel());
	
			for (Kurz kurz : kurzy) {
				JPanel panel = new JPanel();
	
				WSLabel tuzemskaMenaLB = new WSLabel(zakMena.getSymbolOrKod());
				WSLabel equalsLB = new WSLabel("=");
				equalsLB.setPreferredSize(new Dimension(10,20));
				equalsLB.setHorizontalTextPosition(SwingConstants.CENTER);
				WSLabel ciziMenaLB = new WSLabel(kurz.getMena().getSymbolOrKod());
				ciziMenaLB.setToolTipText(kurz.getMena().toString());
				WSDoubleField nbStredDF = new WSDoubleField();
				// A stored rate or amount of 0 appears as an empty field; checkAllKurzyFilled then
				// rejects that currency until a positive value is entered.
				nbStredDF.setDouble(kurz.getKurz() == 0 ? null : kurz.getKurz());
				tuzemskaMenaLB.setLabelFor(nbStredDF);
				panel.add(nbStredDF);
				panel.add(tuzemskaMenaLB);
				panel.add(equalsLB);
				WSDoubleField kurzMnozstviDF = new WSDoubleField();
				kurzMnozstviDF.setDouble(kurz.getKurzMnozstvi() == 0 ? null : kurz.getKurzMnozstvi());
				ciziMenaLB.setLabelFor(kurzMnozstviDF);
				panel.add(kurzMnozstviDF);
				panel.add(ciziMenaLB);
				// Number fields get width 80, labels width 60, all height 20.
				Stream.of(ciziMenaLB, nbStredDF, tuzemskaMenaLB, kurzMnozstviDF)
					.forEach(c->c.setPreferredSize(new Dimension(c instanceof WSDoubleField ? 80 : 60, 20)));
				kurzFields.put(kurz, nbStredDF);
				kurzoveMnozstviFields.put(kurz, kurzMnozstviDF);
				kurzyPN.add(panel);
			}
			kurzyPN.add(new JPanel());
			// A JViewport holds one view, so adding the grid panel makes it the scroll pane's
			// content.
			kurzyScrollPN.getViewport().add(kurzyPN);
		}

		/**
		 * Zvaliduje a uloží zadaný kurz.
		 * 
		 * @param kurz Kurz
		 * @return true - pokud se povedlo uložení
		 */
		private boolean ulozKurz(Kurz kurz) {
			try {
				// Validation runs before create-or-update; a business error is shown and reported
				// as false, so the caller can go on with the remaining rates.
				KurzBLImpl kurzBL = (KurzBLImpl) uzaverHlp.getUcetniOBdobiBL().getVoBL(UctoFormConstants.CIS_KURZY_PRECEN_ID);
				kurzBL.validate(kurz);
				kurzBL.createOrUpdate(kurz);
				return true;
			} catch (WSBusinessException ex) {
				WSHlaseni.showError(WSConfig.getMessageTitle("uzaverkaWizardNovyKurzNeulozen", "Nepodařilo se uložit nový kurz."), ex);
				return false;
			}
		}

		/**
		 * Vrátí, zda byla data pro přecenění načtena.
		 * 
		 * @return false - pokud data zatím nebyla načtena
		 */
		public boolean prepared() {
			return prepared;
		}

		/**
		 * Kontrola, že kurzy pro měny, ve kterých jsou pohledávky/závazky k přecenění, jsou kladné.
		 * 
		 * @return true - pokud jsou všechny kurzy zadané
		 */
		public boolean checkAllKurzyFilled() {
			// A currency counts as missing when its rate or its amount is zero or negative, and
			// each currency is listed once. Example: EUR with rate 25.3 and amount 0 is reported.
			Set<Mena> missingMeny = Stream.concat(kurzFields.entrySet().stream(), kurzoveMnozstviFields.entrySet().stream())
				.filter(e->e.getValue().getDoubleValue() <= 0.0)
				.map(e->e.getKey().getMena())
				.collect(Collectors.toSet());
			if(!missingMeny.isEmpty()) {
				// Currency names are sorted and comma-joined into the message.
				String meny = missingMeny.stream()
						.map(String::valueOf)
						.sorted()
						.collect(Collectors.joining(", "));
				String msg = WSConfig.getMessageTitle("uzaverkaWizardChybiPotrebneKurzy",
					"Nebyly zadány všechny potřebné kurzy platné k poslednímu dni účetního období,\nkteré jsou nutné pro přecenění neuhrazených pohledávek/závazků:\n%p.",
					new Object[] { meny });
				WSHlaseni.showError(msg);
			}
			return missingMeny.isEmpty();
		}

		/**
		 * Úložení všech editovatelných kurzů.
		 * 
		 * @return priznak uspesne akce
		 */
		public boolean ulozKurzy() throws WSBusinessException {
			// Nothing to save when no fields were built or revaluation is switched off.
			if (kurzFields.isEmpty() || !isPreceneniEnabled()) {
				return true;
			}
			// All rates are saved inside one business task; a failed rate does not stop the loop,
			// but the result becomes false, which makes processRun throw.
			return obdobiBL.doBusinessTask(() -> {
				boolean success = true;
				for (Kurz kurz : kurzFields.keySet()) {
					// Field values are copied into the Kurz objects that also serve as the map
					// keys, before each is validated and saved.
					kurz.setKurz(kurzFields.get(kurz).getDoubleValue());
					kurz.setKurzMnozstvi(kurzoveMnozstviFields.get(kurz).getDoubleValue());
					if (!ulozKurz(kurz)) {
						success = false;
					}
				}
				return success;
			});
		}

		public void resetKurzyProPreceneni() {
			// New empty maps and a cleared flag make the next panelKurzyActivated load the data
			// and build the fields again; the scroll pane keeps its previous grid until then.
			preceneniController.kurzFields = new HashMap<>();
			preceneniController.kurzoveMnozstviFields = new HashMap<>();
			preceneniController.prepared = false;
		}

		public void refreshPreceneniCB() {
			// Both detail checkboxes follow the master; each actual change fires their reset
			// listeners.
			boolean isPreceneniEnabled = isPreceneniFormEnabled();
			preceneniBanAPokCB.setSelected(isPreceneniEnabled);
			preceneniNeuhrDoklCB.setSelected(isPreceneniEnabled);
		}
	}

	/**
	 * Pomocná třída k zabalovaní do logice spolu vztažených dat pro úplné přecenění.
	 */
	private class PreceneniData {

		/**
		 * ID neuhrazených dokladů faktur v cizí měně.
		 */
		private final ArrayList<Integer> neuhrDokladyFaktur;

		/**
		 * Zainteresované bank. a pok. pro přecenění
		 */
		private final List<Bsp> banAPokKPreceneni;

		/**
		 * Kurzy pro přecenění.
		 */
		private List<Kurz> kurzyPreceneni;
		/**
		 * Číselník s cizími měnami.
		 */
		private Map<String, Mena> menyMap;

		/**
		 * Bundles the results of one loading run; the lists and the map are stored as passed, not
		 * copied.
		 */
		public PreceneniData(ArrayList<Integer> neuhrDokladyFaktur, List<Bsp> banAPokKPreceneni, List<Kurz> kurzyPreceneni, Map<String, Mena> menyMap) {
			this.neuhrDokladyFaktur = neuhrDokladyFaktur;
			this.banAPokKPreceneni = banAPokKPreceneni;
			this.kurzyPreceneni = kurzyPreceneni;
			this.menyMap = menyMap;
		}

		/**
		 * @return all doklady faktur for precenentni
		 */
		public ArrayList<Integer> getNeuhrDokladyFaktur() {
			return neuhrDokladyFaktur;
		}

		/**
		 * @return all kurzy for precenentni
		 */
		public List<Kurz> getKurzyPreceneni() {
			return kurzyPreceneni;
		}

		/**
		 * @return List kurzuu pro přecenění, jejichž koeficient je nula.
		 */
		public List<Kurz> getNevyplneneKurzy() {
			// Rates whose coefficient is exactly 0.0.
			return kurzyPreceneni.stream().filter(k -> k.getKurzKoeficient() == 0.0).collect(Collectors.toList());
		}

		/**
		 * @return List cizích měn, v nichž jsou závazky nebo pohledávky.
		 */
		public Map<String, Mena> getMenyMap() {
			return menyMap;
		}

		/**
		 * @return List bank a pokladen, které budou zainteresovány pro přecenění dle měn.
		 */
		public List<Bsp> getBanAPokKPreceneni() {
			return banAPokKPreceneni;
		}
	}

	/**
	 * Vnitřní pomocná třída pro work s přenesením skladových karet v nulovým zůstatkem
	 */
	private class PrevodSklKaretController {

		/** Rodičovská forma pro vyvolání nového formuláře vynechaných skladových karet. */
		private WSFormPane ownerForm = null;

		/**
		 * Skladové karty, které nebudou přeneseny do nového účetního období.
		 */
		private List<Integer> skladoveKarty = null;

		/**
		 * Instance staréhu účetního období.
		 */
		private UcetniObdobi oldObd = null;

		/**
		 * Skladové karty BL
		 */
		private SkladKartaBLImpl skladKartaBL = null;

		private PrevodSkladKaretHelper helper = null;

		/**
		 * Vytvoření controlleru pro převod skladových karet.
		 * 
		 * @param ownerForm aby mohl potom dialog být nadřazený na dialog průvodce
		 * @param obdobiBL BL
		 * @param oldObd uzavírané účetní období
		 */
		public PrevodSklKaretController(WSFormPane ownerForm, UcetniObdobiBLImpl obdobiBL, UcetniObdobi oldObd) {
			// The card BL is taken from the period BL by form id; the owner form becomes the
			// parent of the card browser.
			this.ownerForm = ownerForm;
			this.oldObd = oldObd;

			skladKartaBL = (SkladKartaBLImpl) obdobiBL.getVoBL(UctoFormConstants.SKL_KAR_ID);
			helper = new PrevodSkladKaretHelper(skladKartaBL);
		}

		/**
		 * Vrátí skladové karty, které nebudou přeneseny.
		 * 
		 * @return IDčka skl. karet, které nebudou přeneseny
		 */
		public List<Integer> getSkladoveKartyProVynechani() {
			return skladoveKarty;
		}

		/**
		 * Vyvolá přehled karet se zaškrtávacíma checkbox položkama, pokud zadaný filtr najde karty.
		 * 
		 * @return true jestliže vše dopadlo z potvrzování vynechaní v pořádku, jinak false - uživatel zrušil (cancel button) potvrzování.
		 */
		public boolean potvrdVynechaniSklKaret(WSFilters.WSFilter filter) throws WSBusinessException {
			// The browser, when created, is disposed in finally on every path, including after an
			// exception.
			WSFormB sklKartyB = null;
			try {
				SkladKartaBLImpl sklKartaBL = (SkladKartaBLImpl) obdobiBL.getVoBL(UctoFormConstants.SKL_KAR_ID);

				// Přehled se otevře jen tehdy, pokud filtr najde nějaké karty.
				if (sklKartaBL.readRowCount(filter) > 0) {
					// Browser of cards with check boxes, limited by the secondary filter; closing
					// only hides it, so the ticked keys can still be read after showForm returns.
					sklKartyB = WSFormFactory.createBrowserForm(UctoFormConstants.SKL_KAR_ID, ownerForm, true);
					sklKartyB.getTableBController().enableTableChecker();
					sklKartyB.setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
					sklKartyB.getVoBL().putSecondaryFilter(filter);

					String msg = ownerForm.getDialogText("skladKartyVyberProVynechani");
					sklKartyB.setTitle(msg);
					JPanel managePanel = new JPanel();
					WSButton acceptBT = new WSButton(sklKartyB.createAcceptAction());
					WSButton cancelBT = new WSButton(sklKartyB.createCancelAction());
					WSUISwingUtil.addButtonsToManagePanel(managePanel, new Component[] { acceptBT, cancelBT });
					sklKartyB.setManagePanel(managePanel);

					sklKartyB.showForm();
					// Accepted: the IDs of the ticked cards, in no fixed order, become the list of
					// cards left out; an accepted empty selection gives an empty list. Cancel
					// returns false and stops the closing.
					if (sklKartyB.isAccepted()) {
						skladoveKarty = new ArrayList<Integer>();
						int[] zaskrtnute = sklKartyB.getTableBController().getTableChecker().getSelectedUnorderedKeys();
						for (int id : zaskrtnute) {
							skladoveKarty.add(id);
						}
						return true;
					} else {
						return false;
					}
				} else {
					// No matching cards means nothing to confirm, and skladoveKarty keeps its
					// value.
					return true;
				}
			} catch (WSBusinessException e) {
				throw e;
			} finally {
				if (sklKartyB != null) {
					sklKartyB.dispose();
				}
			}
		}

		/**
		 * Připraví převod skladových karet do dalšího účetního období, případně s potvrzením vynechávaných karet.
		 * 
		 * @return false, pokud chybí počet dnů nebo uživatel potvrzování zrušil
		 */
		public boolean preparePrevodSkladovychKaret() throws WSBusinessException {
			// Same day-count check as on the stock page, repeated here because the closing depends
			// on it.
			if (dnuBezObratuIF.getValue() == null) {
				WSHlaseni.showError(skladKartaBL.getMessage("uzaverkaNezadanPocetDnu", "Musíte zadat počet dnů bez pohybu pro vynechání."));
				return false;
			}
			boolean vynechavatSNulou = (Boolean) vynechatNuloveCB.getValue();
			int pocetDnuBezPohybu = ((Integer) dnuBezObratuIF.getValue()).intValue();
			boolean potvrzovatVynechani = (Boolean) potvrzeniVynechaniCB.getValue();

			// Vytvoření filtrů pro vynechání do dalšího účetního období
			if (vynechavatSNulou) {
				WSFilters.WSFilter filter = skladKartaBL.createFilterSkladoveKartyProVymazani(oldObd, pocetDnuBezPohybu);
				// Only with confirmation does the user pick the cards; without it skladoveKarty
				// stays null and the closing receives just the flags and the day count.
				if (potvrzovatVynechani) {
					// Uživatel potvrdí, které karty se vynechají.
					if (!this.potvrdVynechaniSklKaret(filter)) {
						return false;
					}
					skladoveKarty = getSkladoveKartyProVynechani();
				}
			}
			return true;
		}
	}

	/**
	 * Background task pro uzaverku.
	 */
	private class UzaverkaRunnableTask extends WSRunnableTask {

		private PreceneniController preceneniCtrl = null;

		private PrevodSklKaretController prevodSklKaretCtrl = null;

		private final Rada rada;

		public UzaverkaRunnableTask(PreceneniController preceneniCtrl, PrevodSklKaretController prevodSklKaretCtrl, Rada rada) {
			this.preceneniCtrl = preceneniCtrl;
			this.prevodSklKaretCtrl = prevodSklKaretCtrl;
			this.rada = rada;
		}

		@Override
		public void processRun() throws Throwable {
			// Every input is read from the widgets when the task runs.
			boolean prevedSklad = (Boolean) prevodSkladuCH.getValue();
			boolean zrusitNoveBezPohybu = (Boolean) zrusitStareCB.getValue();
			boolean vynechatNulove = (Boolean) vynechatNuloveCB.getValue();
			boolean precenitFaktury = (Boolean) preceneniNeuhrDoklCB.getValue();
			boolean precenitBanAPok = (Boolean) preceneniBanAPokCB.getValue();
			// The day count is read whether or not zero-balance cards are skipped.
			int pocetDniBezPohybu = dnuBezObratuIF.getIntValue();
			TypDokl typDoklZav = (TypDokl) ostatZavCVB.getVOBox().getValue();

			// Parametry účetních operací stran wizarda
			Ucet ucetZav = (Ucet) ucetZaverCB.getValComp().getValue();
			Ucet ucetOtv = (Ucet) ucetOtevreniCB.getValComp().getValue();
			Ucet ucetPre = (Ucet) ucetPrevodCB.getValComp().getValue();
			Ucet ucetVys = (Ucet) ucetVysledekCB.getValComp().getValue();
			// Rates are saved before the closing; any failed rate aborts it with a business
			// exception.
			if (!preceneniController.ulozKurzy()) {
				throw new WSBusinessException(WSConfig.getMessageTitle("uzaverkaWizardNovyKurzNeulozen", "Nepodařilo se uložit nový kurz."));
			}
			// Null when stock transfer is off or no cards were confirmed.
			List<Integer> sklKartyProPrevedeni = prevodSklKaretCtrl != null ? prevodSklKaretCtrl.getSkladoveKartyProVynechani() : null;
			// Provedení uzávěrky
			obdobiBL.uzavriUcetniObdobi(this, uzaverHlp, obdobiAkt, obdobiNext, ucetOtv, ucetZav, ucetPre, ucetVys, preceneniCtrl.getNeuhrDokladyFaktur(),
					preceneniCtrl.getKurzyPreceneni(), sklKartyProPrevedeni, prevedSklad, zrusitNoveBezPohybu, vynechatNulove, precenitFaktury, precenitBanAPok,
					pocetDniBezPohybu, typDoklZav, banAPokSPohybemVJineMene, rada);
		}
	}
}

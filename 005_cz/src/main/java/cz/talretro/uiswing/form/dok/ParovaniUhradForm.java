/*
 * Shows a modal Swing dialog that pairs a paying bank or cash document (DoklInt) with a receivable
 * or payable document (DoklFak), or unpairs them when a link between them already exists. The
 * caller sets the two documents with setDoklInt and setDoklFak. Each setter refreshes its own
 * panel, then the difference fields, then the buttons, and refreshButtons decides between connect
 * and disconnect mode and checks the sign and currency rules. When the form opens with both
 * documents set and the paying document's total is zero, the user is asked for an amount, which is
 * written into that document. After the dialog closes, the caller reads isSpojit,
 * isPlnaUhradaRuzneMeny and isPokracovatParovani.
 */
package cz.talretro.uiswing.form.dok;

import cz.talretro.WSProject;
import cz.talretro.config.WSBundleConstants;
import cz.talretro.config.WSConfig;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.UctoModulInitializer;
import cz.talretro.service.WSAccessDeniedException;
import cz.talretro.service.WSBLFactory;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.dok.impl.DoklFakBLImpl;
import cz.talretro.service.dok.impl.DoklIntBLImpl;
import cz.talretro.service.dok.impl.VazbaDoklBLImpl;
import cz.talretro.service.dok.impl.parovani.ParovaniUhradHelper;
import cz.talretro.service.util.DphCalculatorUtil;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSButton;
import cz.talretro.uiswing.component.WSCurrencyField;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSTextField;
import cz.talretro.uiswing.event.WSFormAdapter;
import cz.talretro.uiswing.event.WSFormEvent;
import cz.talretro.uiswing.form.WSFormB;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.WSFormWindowAPI;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.dialog.WSOptionPane;
import cz.talretro.uiswing.util.WSUISwingUtil;
import cz.talretro.util.WSUIUtil;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.adr.SmerKod;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.dok.DoklInt;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.ucto.Mena;
import cz.talretro.vo.ucto.Ucet;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.UIManager;
import javax.swing.border.CompoundBorder;
import javax.swing.border.TitledBorder;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Obrazovka prikazu Sparovani uhrad.
 * 
 */
@SuppressWarnings("serial")
public class ParovaniUhradForm extends WSFormPane {

    private static final Logger LOG = LoggerFactory.getLogger(ParovaniUhradForm.class);

    /**
     * Controller passed in by the caller. createManagePanel asks it whether the search button is
     * needed (not needed in overpayment pairing), and the search handler asks it to validate a
     * newly chosen document against the paying one.
     */
    private ParovaniUhradController parUhrCtrl;

    /**
     * Service wrapper around doklFakBL. dispose closes it together with the three BL objects
     * below; none of the four is created in previewMode.
     */
    private WSBaseService baseService;

    /**
     * BL objects are built in init from form constants and the current project, and stay null when
     * previewMode is on.
     */
    private DoklFakBLImpl doklFakBL;

    private DoklIntBLImpl doklIntBL;

    private VazbaDoklBLImpl vazbyBL;

    /**
     * Taken from doklIntBL in init. Every displayed amount comes from this helper: remaining to
     * pair, already paid, remaining to pay, the pairing amount and the difference.
     */
    private ParovaniUhradHelper parUhrHelper;

    /**
     * Paying document. It stays null until setDoklInt is called. Both documents must be non-null
     * before the connect button can be enabled or the difference fields show values.
     */
    private DoklInt doklInt;

    /**
     * Document being paid. setDoklFak replaces it with a fresh copy loaded by primary key when it
     * can.
     */
    private DoklFak doklFak;

    /**
     * True means accepting the dialog links the documents; false means it removes their existing
     * link. refreshButtons recomputes it from existing links and from the negative-amount check,
     * so it holds its initial true only until both documents are set.
     */
    private boolean bSpojit = true;

    private WSButton vyhledatFaBT;

    private WSButton spojitBT;
    /**
     * Becomes true only after the user confirms a full payment between documents in different
     * currencies. While it is true, refreshCastkyRozdilu forces the bank difference to zero.
     */
    private boolean bPlnaUhradaRuzneMeny = false;

    /**
     * Decides whether the skip button is added to the button row. It is final because
     * createManagePanel reads it during construction.
     */
    private final boolean zobrazPreskocitBT;

    /**
     * Written by the two stop actions just before the dialog is cancelled: true for skip, false
     * for cancel. It stays false when the dialog is accepted.
     */
    private boolean pokracovatParovani = false;

    /**
     * Original total of the paying document. Only its sign is used: processCopyDoklFakToDoklInt
     * flips the proposed amount so that it has the same sign as this value.
     */
    private final double oldDoklIntSumCelkem;
    
    /*
     * Pri true se pri ruznych menach dokladu zobrazuje dotaz na kompletni
     * uhradu.
     */
    private static final boolean STRICT_CONTROL = true;
    
    /**
     * Localized label bases without a trailing colon. The refresh methods append the currency
     * symbol, and setLabelText then adds the colon.
     */
    private String uhradaText;

    private String jizUhrazenoText;

    private String zbyvaUhraditText;

    /**
     * Reset to false at the start of every processCopyDoklFakToDoklInt call. It turns true only
     * when the user enters an amount.
     */
    private boolean bFillDoklIntSumByDoklFak;

    private WSCurrencyField castkaBanCF;

    private WSLabel castkaBanLB;

    private WSCurrencyField castkaFaCF;

    private WSLabel castkaFaLB;

    private WSCurrencyField castkaMenBanCF;

    private WSLabel castkaMenBanLB;

    private WSCurrencyField castkaMenFaCF;

    private WSLabel castkaMenFaLB;

    private WSLabel cisloUctuBanLB;

    private WSTextField cisloUctuBanTF;

    private WSLabel cisloUctuFaLB;

    private WSTextField cisloUctuFaTF;

    private JPanel fakturaPN;

    private WSLabel firmaBanLB;

    private WSTextField firmaBanTF;

    private WSLabel firmaFaLB;

    private WSTextField firmaFaTF;

    private JPanel jPanel1;

    private JSeparator jSeparator1;

    private JSeparator jSeparator2;

    private JSeparator jSeparator3;

    private JSeparator jSeparator4;

    private JSeparator jSeparator5;

    private JSeparator jSeparator6;

    private WSCurrencyField jizUhrFaCF;

    private WSLabel jizUhrFaLB;

    private WSLabel kodBanLB;

    private WSTextField kodBanTF;

    private WSLabel kodFaLB;

    private WSTextField kodFaTF;

    private WSLabel kreditBanLB;

    private WSTextField kreditBanTF;

    private JPanel polozkaVypisuPN;

    private WSLabel popisBanLB;

    private WSTextField popisBanTF;

    private WSLabel popisFaLB;

    private WSTextField popisFaTF;

    private WSCurrencyField rozdilBanCF;

    private WSLabel rozdilBanLB;

    private WSCurrencyField rozdilFaCF;

    private WSLabel rozdilFaLB;

    private WSLabel stavFaLB;

    private WSTextField stavFaTF;

    private WSCurrencyField uhradaBanCF;

    private WSLabel uhradaBanLB;

    private WSLabel varSymBanLB;

    private WSTextField varSymBanTF;

    private WSLabel varSymFaLB;

    private WSTextField varSymFaTF;

    private WSLabel wSLabel1;

    private WSLabel wSLabel2;

    private WSLabel wSLabel3;

    private WSCurrencyField zbyvaUhrFaCF;

    private WSLabel zbyvaUhrFaLB;

    /**
     * Konstruktor bez tlacitka pro preskoceni zaznamu a s nulovou puvodni
     * castkou uhrazujiciho dokladu.
     */
    public ParovaniUhradForm(WSGUIPanel gui, WSFormPane ownerForm, ParovaniUhradController parUhrCtrl) {
        // Passes false and 0. With an original total of 0, neither sign comparison in
        // processCopyDoklFakToDoklInt holds, so the proposed amount keeps the sign returned by the
        // helper.
        this(gui, ownerForm, parUhrCtrl, false, 0);
    }

    /**
     *
     * @param gui
     * @param ownerForm
     * @param zobrazPreskocitBT
     * @param oldDoklIntSumCelkem - puvodni castka uhrazujiciho dokladu, podle
     * jejiho znamenka se upravuje navrhovana castka uhrady
     * @param parUhrCtrl 
     */
    public ParovaniUhradForm(WSGUIPanel gui, WSFormPane ownerForm, ParovaniUhradController parUhrCtrl,
            boolean zobrazPreskocitBT, double oldDoklIntSumCelkem) {
        super(gui, ownerForm);
        // These fields must be assigned before init runs, because createManagePanel, which init
        // calls, reads parUhrCtrl and zobrazPreskocitBT.
        this.parUhrCtrl = parUhrCtrl;
        this.zobrazPreskocitBT = zobrazPreskocitBT;
        this.oldDoklIntSumCelkem = oldDoklIntSumCelkem;
        init();
    }

    /**
     * Builds the business objects, window properties, generated components, button row and
     * localized labels, in that order. postInitComponents needs the components from
     * initComponents, and in non-preview mode it also needs the BL objects for property titles.
     */
    private void init() {
        // In previewMode no business objects are created, so every later use of them checks
        // previewMode or a null value first.
        if (!previewMode) {
            WSProject project = getProject();
            // The BL used for documents being paid. Its property titles also label several fields
            // in the paying-document panel.
            doklFakBL = (DoklFakBLImpl) WSBLFactory.createBL(UctoFormConstants.DOKLFAK_UHRADY_MODULFREE_ID, null, project);
            baseService = new WSBaseService(doklFakBL);
            doklIntBL = (DoklIntBLImpl) WSBLFactory.createBL(UctoFormConstants.DOKLINT_UHRADY_MODULFREE_ID, null, project);
            vazbyBL = (VazbaDoklBLImpl) WSBLFactory.createBL(UctoFormConstants.NEZ_VAZBY_DOKL_ID, null, project);
            // The helper comes from the paying-document BL, so the pairing amounts follow that
            // BL's rules.
            parUhrHelper = doklIntBL.getParovaniUhrad();
        }

        setTitle(getMessage("parovaniUhradTitle", "Bankovní/pokladní doklad - Spojení s pohledávkou/závazkem"));
        setModal(true);
        setResizable(true);
        setWindowType(DIALOG_WINDOW);

        // Must run before postInitComponents, which reads the borders and labels created here and
        // casts the panel borders to their built types.
        initComponents();

        // The button panel is added after the generated content, so it lands at the bottom of the
        // vertical BoxLayout.
        add(createManagePanel());
        postInitComponents();

        addListeners();
    }

    private void addListeners() {
        // The amount prompt is deferred to the opened event, so its input dialog appears over a
        // visible form rather than during construction.
        addFormListener(//
                new WSFormAdapter() {
                    @Override
                    public void formOpened(WSFormEvent e) {
                        // The prompt runs only when the caller set both documents before showing
                        // the form. Otherwise it runs later, from the search button, once a
                        // document is chosen.
                        if ((doklFak != null) && (doklInt != null)) {
                            processCopyDoklFakToDoklInt();
                        }
                    }
                });
    }

    @Override
    protected JPanel createManagePanel() {
        JPanel managePanel = new JPanel();
        // In overpayment pairing no search button is created, so vyhledatFaBT stays null and every
        // later use checks for null.
        if (!parUhrCtrl.isParovaniPreplatkem()) {
            vyhledatFaBT = new WSButton();
            // Disabled until refreshButtons sees a paying document.
            vyhledatFaBT.setEnabled(false);
            localizeButton(vyhledatFaBT, "parovaniUhradVyhledatFakturu");
            vyhledatFaBT.addActionListener(new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent e) {
                    // Returns null when there is no paying document, when the list is cancelled,
                    // or when access is denied. In all three cases nothing changes.
                    DoklFak d = chooseFakturuProSpojeni();
                    if (d != null) {
                        try {
                            // Reloads the chosen document by primary key. If loading fails, the
                            // failure is only logged and the instance returned by the list is
                            // used.
                            d = doklFakBL.findByPk(d.getId());
                        } catch (WSBusinessException ex) {
                            LOG.warn(ex.getMessage());
                        }
                        // When the controller rejects the pair, the dialog keeps its previous
                        // document and no amount prompt is shown.
                        if (!parUhrCtrl.checkDokladyProSparovani(ParovaniUhradForm.this, doklInt, d)) {
                            return;
                        }
                        // setDoklFak reloads and refreshes the panels and buttons first. The
                        // amount prompt then runs against the new document's remaining amount.
                        setDoklFak(d);
                        processCopyDoklFakToDoklInt();
                    }
                }
            });
        }

        spojitBT = new WSButton();
        // setAction resets the button text from the action, so the localized caption has to be set
        // afterwards. refreshButtons later switches it between connect and disconnect.
        spojitBT.setAction(createAcceptAction());
        spojitBT.setText(getButtonText("spojit"));
        // Stays disabled until refreshButtons finds both documents set and no rule blocking the
        // pairing.
        spojitBT.setEnabled(false);

        WSButton zrusitBT = new WSButton();
        zrusitBT.setAction(createStopAction("cancel", false));

        WSButton preskocitZaznamBT = new WSButton();
        preskocitZaznamBT.setAction(createStopAction("skip", true));

        // Buttons are placed in this order: search (when it exists), connect, skip (when
        // requested), cancel.
        List<WSButton> buttons = new ArrayList<>();
        if (vyhledatFaBT != null) {
            buttons.add(vyhledatFaBT);
        }
        buttons.add(spojitBT);
        if (zobrazPreskocitBT) {
            buttons.add(preskocitZaznamBT);
        }
        buttons.add(zrusitBT);

        WSUISwingUtil.addButtonsToManagePanel(managePanel, buttons.toArray(new WSButton[buttons.size()]));

        return managePanel;
    }

    // obsluhy tlacitek Zrusit a Preskocit
    private AbstractAction createStopAction(String label, boolean pokracovat) {
        AbstractAction action = new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // The flag is set before cancel() so that it can still be read after the dialog
                // closes.
                pokracovatParovani = pokracovat;
                cancel();
            }
        };

        // Text and other action properties are looked up under the given key in the buttons
        // resource group.
        WSUIUtil.initActionProps(action, WSBundleConstants.GID_BUTTONS, label, true, false, false, false);
        return action;
    }

    /**
     * True only when the dialog was closed with the skip button.
     */
    public boolean isPokracovatParovani() {
        return pokracovatParovani;
    }
    

    @Override
    public void accept() {
        // In connect mode, each mismatch below adds a line to one message. Any non-empty message
        // blocks accepting and lists every problem found at once.
        if (bSpojit) {
            String msg = "";
            // The accounts are compared only when both are filled in. A missing counter-account or
            // primary account is not treated as a mismatch.
            if (doklInt.getProtiUcet() != null && doklFak.getPrimUcet() != null
                    && !Ucet.equalsIgnoreVersion(doklInt.getProtiUcet(), doklFak.getPrimUcet())) {
                msg += getMessage(
                        "parovaniUhradProtiucetOdlisnyOdPrimarniho",
                        "Uhrazující doklad obsahuje protiúčet %p, který je odlišný od primárního účtu %p na uhrazovaném dokladu.",
                        new Object[]{doklInt.getProtiUcet().getKod(), doklFak.getPrimUcet().getKod()}) + "\n";

            }
            // Firms are compared the same way, ignoring the entity version. A missing firm on
            // either side passes.
            if (doklInt.getFirma() != null && doklFak.getFirma() != null
                    && !Adresar.equalsIgnoreVersion(doklInt.getFirma(), doklFak.getFirma())) {
                msg += getMessage("parovaniUhradOdlisneFirmy",
                        "Uhrazující doklad obsahuje firmu, která je odlišná od firmy na uhrazovaném dokladu.") + "\n";
            }
            // Two EET-mode documents cannot be paired. Only one of them being in EET mode passes.
            if (doklInt.isDokladEet() && doklFak.isDokladEet()) {
                msg += getMessage("parovaniUhradDokladyEet",
                        "Uhrazující i uhrazovaný doklad jsou v režimu EET.") + "\n";
            }
            if (msg.length() > 0) {
                // The general "cannot be paired" heading is put in front of the collected reasons.
                msg = getMessage("parovaniUhradVybraneDokladyNelzeSparovat",
                        "Vybrané doklady nelze spárovat úhradou.") + "\n" + msg;
                WSHlaseni.showError(msg);
            } else {
                super.accept();
            }

        } else {
            // In disconnect mode, the user must confirm removing the link. Answering No or Cancel
            // leaves the dialog open.
            String msg = getMessage("parovaniUhradZrusitSparovani",
                    "Chcete opravdu u vybraných dokladů zrušit spárování?");
            int result = WSHlaseni.showConfirm(msg, WSHlaseni.YES_NO_CANCEL_OPTION);
            if (result == WSHlaseni.YES_OPTION) {
                super.accept();
            }
        }
    }

    @Override
    public void dispose() {
        // The BL objects and the service exist only outside previewMode. They are closed here
        // before the window itself is disposed.
        if (!previewMode) {
            doklFakBL.close();
            doklIntBL.close();
            vazbyBL.close();
            baseService.close();
        }

        super.dispose();
    }

    @Override
    protected void postInitWindow(WSFormWindowAPI window) {
        super.postInitWindow(window);
        // Focus goes to the connect button when it is usable; otherwise to the search button, so
        // the likely next action is one key away.
        if ((spojitBT != null) && spojitBT.isEnabled()) {
            spojitBT.requestFocusInWindow();
        } else if ((vyhledatFaBT != null) && vyhledatFaBT.isEnabled()) {
            vyhledatFaBT.requestFocusInWindow();
        }
    }

    private void postInitComponents() {
        // Message lookups with Czech defaults. They serve as label bases for the three amount rows
        // that later get a currency suffix.
        uhradaText = getMessage("parovaniUhradZbyvaSparovatLabel", "Zbývá spárovat");
        jizUhrazenoText = getMessage("parovaniUhradJizUhrazenoLabel", "Již uhrazeno");
        zbyvaUhraditText = getMessage("parovaniUhradZbyvaUhraditLabel", "Zbývá uhradit");

        // Requires the border built in initComponents: a compound border whose inside part is a
        // TitledBorder. Changing that border in the generated code would make this cast fail.
        TitledBorder fakturaBorder = (TitledBorder) ((CompoundBorder) fakturaPN.getBorder()).getInsideBorder();
        fakturaBorder.setTitle(getLabelText("fakturaPN"));
        // Field captions come from the BL's full property names, so they match the labels used
        // elsewhere for the same properties.
        setLabelText(kodFaLB, doklFakBL, "kod");
        setLabelText(firmaFaLB, doklFakBL, "firma");
        setLabelText(cisloUctuFaLB, doklFakBL, "buc");
        setLabelText(varSymFaLB, doklFakBL, "varSym");
        setLabelText(popisFaLB, doklFakBL, "popis");
        setLabelText(castkaFaLB, doklFakBL, "sumCelkem");
        setLabelText(castkaMenFaLB, doklFakBL, "sumCelkemMen");
        jizUhrFaLB.setText(jizUhrazenoText);
        setLabelText(stavFaLB, doklFakBL, "stavUhrK");
        zbyvaUhrFaLB.setText(zbyvaUhraditText);
        // Both difference rows use one shared caption key.
        setLabelText(rozdilFaLB, getLabelText("parovaniUhradRucne.rozdilCastka"));

        TitledBorder bankaBorder = (TitledBorder) ((CompoundBorder) polozkaVypisuPN.getBorder()).getInsideBorder();
        bankaBorder.setTitle(getLabelText("bankaPokladnaPN"));
        setLabelText(kodBanLB, doklFakBL, "kod");
        setLabelText(firmaBanLB, doklIntBL, "firma");
        setLabelText(cisloUctuBanLB, doklIntBL, "buc");
        setLabelText(varSymBanLB, doklIntBL, "varSym");
        setLabelText(popisBanLB, doklIntBL, "popis");
        setLabelText(kreditBanLB, getLabelText("parovaniUhradKreditDebet"));
        setLabelText(castkaBanLB, doklFakBL, "sumCelkem");
        setLabelText(castkaMenBanLB, doklFakBL, "sumCelkemMen");
        uhradaBanLB.setText(uhradaText);
        setLabelText(rozdilBanLB, getLabelText("parovaniUhradRucne.rozdilCastka"));

        // zvyrazneni hlavnich castek
        WSUISwingUtil.setHighlightForLabel(uhradaBanLB, true);
        WSUISwingUtil.setHighlightForLabel(zbyvaUhrFaLB, true);
    }

    /**
     * Looks up the property's display title through the given BL and appends a colon through the
     * other overload.
     */
    private void setLabelText(WSLabel label, WSValueObjectBL voBL, String propertyName) {
        setLabelText(label, voBL.getPropertyFullName(propertyName));
    }

    private void setLabelText(WSLabel label, String title) {
        label.setText(title + ":");
    }

    /**
     * Recomputes the search button, the connect/disconnect mode and caption, and whether accepting
     * is allowed. It can show a warning or a yes/no question, so it runs on every document change.
     */
    private void refreshButtons() {
        if (vyhledatFaBT != null) {
            // Searching needs only the paying document, because the list is filtered by its
            // modules and amount.
            vyhledatFaBT.setEnabled(doklInt != null);
        }

        boolean spojitEnabled = (doklInt != null) && (doklFak != null);
        if (spojitEnabled) {
            // An existing link between the two documents switches the dialog to disconnect mode.
            bSpojit = !existAnyVazba(doklInt, doklFak);

            String spojitButtonText = bSpojit ? getButtonText("spojit") : getButtonText("odpojit");
            spojitBT.setText(spojitButtonText);

            // kontrola, zda zaporna castka v bance neprevysuje jiz uhrazenou
            // castku kladneho dokladu
            double parUhrada = parUhrHelper.calcParUhradu(doklInt, doklFak);
            double jizUhrazeno = doklFak.getJuhSum();
            double sumCelkem = doklFak.getSumCelkem();
            if ((parUhrada < 0) && (Math.abs(parUhrada) > jizUhrazeno) && (sumCelkem > 0)) {
                // Clearing bSpojit here also skips the zero-amount check below, so only the
                // disable on the next line decides the button state.
                bSpojit = false;

                String msg = getMessage("parovaniUhradSpatnyMinus", "Částka v bance je příliš záporná");
                WSHlaseni.showWarning(msg);
                spojitEnabled = false;
            }
            // In connect mode, a zero pairing amount leaves nothing to pair and disables the
            // button. In disconnect mode it does not matter.
            if (bSpojit) {
                spojitEnabled &= parUhrada != 0;
            }
            // na dokladech muze byt ruzna mena
            boolean bStejneMeny = doklFakBL.checkForRuzneMeny(doklInt, doklFak);
            if (bStejneMeny) {
                bPlnaUhradaRuzneMeny = false;
            } else {
                // Otherwise the user is asked whether this is a complete payment. Answering No
                // disables the connect button. The differences are refreshed in both branches
                // because the flag changes the bank difference.
                if (!manageJinaMenaPlnaUhrada(this, doklInt, doklFak)) {
                    spojitEnabled = false;
                    bPlnaUhradaRuzneMeny = false;
                    refreshCastkyRozdilu();
                } else {
                    bPlnaUhradaRuzneMeny = true;
                    refreshCastkyRozdilu();
                }
            }
        }
        spojitBT.setEnabled(spojitEnabled);
    }

    /**
     * Returns true only when STRICT_CONTROL is on, checkForRuzneMeny returns false, and the user
     * answers Yes. A document with no currency is treated as being in the project's base currency.
     */
    private boolean manageJinaMenaPlnaUhrada(WSFormPane parentForm, DoklInt doklInt, DoklFak doklFak) {

        Mena menaInt = (doklInt.getMena() != null) ? doklInt.getMena() : doklIntBL
                .getUctoProject().getZaklMena();
        Mena menaFak = (doklFak.getMena() != null) ? doklFak.getMena() : doklIntBL
                .getUctoProject().getZaklMena();

        boolean bVysledek = false;
        if (STRICT_CONTROL) {// indikuje, zda se zobrazuji detekovane ruzne meny
            boolean bStejneMeny = false;
            // Repeats the currency check. If checkForRuzneMeny returns true here, no question is
            // asked and the result stays false.
            bStejneMeny = doklFakBL.checkForRuzneMeny(doklInt, doklFak);
            if (!bStejneMeny) {
                String msg = doklIntBL.getMessage(
                        "parovaniUhradUhrazujiciDokladJinaMenaPlnaUhrada",
                        "Na uhrazujícím dokladu je nastavena měna %p.\nJedná se o kompletní úhradu ?",
                        new Object[]{
                            menaInt.getKod(),
                            menaFak.getKod()
                        });
                // Only an explicit Yes counts. Closing the dialog in any other way gives false.
                int result = WSHlaseni.showConfirm(msg, WSHlaseni.YES_NO_OPTION);
                if (result == WSHlaseni.YES_OPTION) {
                    bVysledek = true;
                } else {
                    bVysledek = false;
                }
            }
        }
        return bVysledek;
    }

    /**
     * Zjisti, jestli mezi danymi doklady existuji nejake vazby.
     */
    public boolean existAnyVazba(DoklInt doklInt, DoklFak doklFak) {
        // Without the links BL, or in previewMode, the documents are treated as unlinked, which
        // keeps the dialog in connect mode.
        if ((vazbyBL == null) || previewMode) {
            return false;
        } else {
            boolean result = false;
            try {
                result = vazbyBL.existAnyVazba(doklInt, doklFak);
            } catch (WSBusinessException ex) {
                // A lookup failure is shown to the user and reported as no link.
                WSHlaseni.showError(ex.getLocalizedMessage(), ex);
            }
            return result;
        }
    }

    /**
     * Fills the document panel from a freshly loaded copy, or clears it when there is no document.
     * Either way it ends by recomputing the differences.
     */
    private void refreshDoklFakInfo() {
        DoklFak d = doklFak;
        if (d != null) {
            try {
                if (!previewMode) {
                    // The reloaded copy is used only for display; the field doklFak keeps the
                    // instance set by setDoklFak.
                    d = doklFakBL.findByPk(d.getId());
                }
                kodFaTF.setText(d.getKod());
                firmaFaTF.setText(d.getNazFirmy());
                // The account is shown as number and bank code. Example: buc 123456789 and bank
                // code 0800 give "123456789/0800". A missing number leaves only "/0800".
                String bucStr = (d.getBuc() != null ? d.getBuc() : "")
                        + ((d.getSmerKod() != null) ? "/" + d.getSmerKod().getKod() : "");
                cisloUctuFaTF.setText(bucStr);
                varSymFaTF.setText(d.getVarSym());
                popisFaTF.setText(d.getPopis());
                castkaFaCF.setDouble(d.getSumCelkem());
                castkaMenFaCF.setDouble(d.getSumCelkemMen());
                String stavUhrText = null;
                if (d.getStavUhrK() != null) {
                    // The payment-state key is shown by its title from the dials resource group. A
                    // null state leaves the field empty.
                    stavUhrText = WSConfig.getTitle(WSBundleConstants.GID_DIALS, d.getStavUhrK(), true);
                }
                stavFaTF.setText(stavUhrText);
                String symbolMenyText = getSymbolMeny(d);
                // The currency symbol, when there is one, is appended to the already-paid and
                // remaining-to-pay captions, so the user sees which currency those amounts are in.
                setLabelText(jizUhrFaLB, jizUhrazenoText + symbolMenyText);
                setLabelText(zbyvaUhrFaLB, zbyvaUhraditText + symbolMenyText);
                double jizUhr = getCastkuJizUhrazeno(d);
                double zbyvaUhr = getCastkuZbyvaUhradit(d);
                jizUhrFaCF.setDouble(jizUhr);
                zbyvaUhrFaCF.setDouble(zbyvaUhr);
            } catch (WSBusinessException ex) {
                // If the reload fails, the warning is logged and the remaining fields keep
                // whatever they showed before.
                LOG.warn(ex.getMessage());
            }
        } else {
            // Without a document, every field is emptied and the captions lose their currency
            // suffix.
            kodFaTF.setText(null);
            firmaFaTF.setText(null);
            cisloUctuFaTF.setText(null);
            varSymFaTF.setText(null);
            popisFaTF.setText(null);
            castkaFaCF.setDouble(null);
            castkaMenFaCF.setDouble(null);
            stavFaTF.setText(null);
            jizUhrFaLB.setText(jizUhrazenoText);
            zbyvaUhrFaLB.setText(zbyvaUhraditText);
            jizUhrFaCF.setDouble(null);
            zbyvaUhrFaCF.setDouble(null);

        }
        // Runs on both branches, because the differences depend on both documents.
        refreshCastkyRozdilu();
    }

    /**
     * Fills the paying-document panel directly from the set instance. There is no reload here,
     * unlike the other panel.
     */
    private void refreshDoklIntInfo() {
        DoklInt d = doklInt;
        if (d != null) {
            kodBanTF.setText(d.getKod());
            firmaBanTF.setText(d.getNazFirmy());
            String bucStr = (d.getBuc() != null ? d.getBuc() : "")
                    + ((d.getSmerKod() != null) ? "/" + d.getSmerKod().getKod() : "");
            cisloUctuBanTF.setText(bucStr);
            varSymBanTF.setText(d.getVarSym());
            popisBanTF.setText(d.getPopis());
            String kreditStr = "";
            // Income is shown as "+" and expense as "−". Any other movement type leaves the field
            // empty.
            if ("typPohybu.prijem".equals(d.getTypPohybuK())) {
                kreditStr = "+";
            } else if ("typPohybu.vydej".equals(d.getTypPohybuK())) {
                kreditStr = "-";
            }
            kreditBanTF.setText(kreditStr);
            castkaBanCF.setDouble(d.getSumCelkem());
            castkaMenBanCF.setDouble(d.getSumCelkemMen());
            String symbolMenyText = getSymbolMeny(d);
            setLabelText(uhradaBanLB, uhradaText + symbolMenyText);

            // The highlighted remaining-to-pair amount comes from the helper rather than from the
            // document totals shown above it.
            double zbyvaSparovat = getCastkuZbyvaSparovat(d);
            uhradaBanCF.setDouble(zbyvaSparovat);
        } else {
            kodBanTF.setText(null);
            firmaBanTF.setText(null);
            cisloUctuBanTF.setText(null);
            varSymBanTF.setText(null);
            popisBanTF.setText(null);
            kreditBanTF.setText(null);
            castkaBanCF.setDouble(null);
            castkaMenBanCF.setDouble(null);

            uhradaBanLB.setText(uhradaText);
            uhradaBanCF.setDouble(null);
        }
        refreshCastkyRozdilu();
    }

    /**
     * Shows at most one positive difference per side. It hides both when either document is
     * missing.
     */
    private void refreshCastkyRozdilu() {

        boolean rozdilFaVisible;
        boolean rozdilBaVisible;

        if ((doklFak != null) && (doklInt != null)) {
            double rozdilFa = getCastkuRozdilFa(doklFak);
            double rozdilBa = getCastkuRozdilBan(doklInt);

            // pri kompletni uhrade v ruznych menach se rozdil banky nuluje
            if (bPlnaUhradaRuzneMeny) {
                rozdilBa = 0;
            }

            rozdilFaCF.setDouble(rozdilFa);
            rozdilBanCF.setDouble(rozdilBa);

            // Example: a difference of +200 gives bank 200 and invoice 0, so only the bank row
            // shows. A difference of −200 shows only the invoice row with 200. A difference of 0
            // shows the bank row with 0.
            rozdilFaVisible = (rozdilFa > 0);
            rozdilBaVisible = (rozdilBa > 0 || rozdilFa == 0);
        } else {
            rozdilFaCF.setDouble(null);
            rozdilBanCF.setDouble(null);

            rozdilFaVisible = false;
            rozdilBaVisible = false;
        }

        rozdilFaLB.setVisible(rozdilFaVisible);
        rozdilFaCF.setVisible(rozdilFaVisible);
        rozdilBanLB.setVisible(rozdilBaVisible);
        rozdilBanCF.setVisible(rozdilBaVisible);
    }

    @Override
    public WSProject getProject() {
        // Without a GUI panel, as in preview, there is no project.
        return (getGui() != null) ? getGui().getProject() : null;
    }

    public DoklInt getDoklInt() {
        return doklInt;
    }

    /**
     * The paying document is kept as passed. Its panel is refreshed before the buttons, because
     * refreshButtons may show dialogs that refer to the displayed state.
     */
    public void setDoklInt(DoklInt d) {
        doklInt = d;
        refreshDoklIntInfo();
        refreshButtons();
    }

    public DoklFak getDoklFak() {
        return doklFak;
    }

    public void setDoklFak(DoklFak d) {
        // Replaces the document with a copy loaded by primary key. If loading fails, the failure
        // is logged and the passed instance is kept.
        if ((d != null) && !previewMode) {
            try {
                d = doklFakBL.findByPk(d.getId());
            } catch (WSBusinessException ex) {
                LOG.warn(ex.getMessage());
            }
        }
        doklFak = d;
        // Info first, then buttons, the same order as in setDoklInt.
        refreshDoklFakInfo();
        refreshButtons();
    }

    public String getSymbolMeny(Doklad d) {
        // Gives " [symbol]", with a leading space, when the document has a currency, and an empty
        // string otherwise.
        String symbolMenyText = d.getMena() != null ? " [" + d.getMena().getSymbolOrKod() + "]" : "";
        return symbolMenyText;
    }

    public double getCastkuCelkem(Doklad d) {
        // Documents in a foreign currency report their total in that currency; the others report
        // the total in the base currency.
        return !doklFakBL.isCiziMena(d) ? d.getSumCelkem() : d.getSumCelkemMen();
    }

    public double getCastkuZbyvaSparovat(DoklInt di) {
        return parUhrHelper.getZbyvaSparovatUhradou(di);
    }

    public double getCastkuJizUhrazeno(DoklFak d) {
        return parUhrHelper.getJizUhrazeno(d);
    }

    public double getCastkuZbyvaUhradit(DoklFak d) {
        return parUhrHelper.getZbyvaUhraditUhradou(d);
    }

    /**
     * Keeps only the positive part of the helper's difference. Example: 150 gives 150 and −150
     * gives 0. Without a paid document the result is 0.
     */
    public double getCastkuRozdilBan(DoklInt di) {
        if (doklFak != null) {
            double rozdil = parUhrHelper.calcRozdil(di, doklFak);
            return rozdil > 0 ? rozdil : 0;
        } else {
            return 0;
        }
    }

    /**
     * The opposite sign of the same difference. Example: −150 gives 150 and 150 gives 0. Exactly
     * one of the two sides can be non-zero.
     */
    public double getCastkuRozdilFa(DoklFak d) {
        if (doklInt != null) {
            double rozdil = parUhrHelper.calcRozdil(doklInt, d);
            return rozdil < 0 ? -rozdil : 0;
        } else {
            return 0;
        }
    }

    /**
     * After the dialog is accepted, tells the caller whether it confirmed linking (true) or
     * unlinking (false).
     */
    public boolean isSpojit() {
        return bSpojit;
    }

    public boolean isPlnaUhradaRuzneMeny() {
        return bPlnaUhradaRuzneMeny;
    }

    /**
     * Opens a paged list of unpaid or partly paid documents suitable for the paying document. It
     * returns the accepted selection, or null.
     */
    private DoklFak chooseFakturuProSpojeni() {
        if (doklInt == null) {
            return null;
        }

        DoklFak doklFak = null;
        try {
            int formId = UctoFormConstants.DOKLFAK_UHRADY_MODULFREE_WITH_PAGING_ID;

            String kodMeny = doklInt.getMena() != null ? doklInt.getMena().getKod() : null;
            // The currency decides which remaining amount is passed to the list: the
            // foreign-currency one or the base-currency one.
            boolean bCiziMena = getProject().isCiziMena(kodMeny);

            double zbyvaSparovat = !bCiziMena ? doklInt.getSumZbyvaSparovatUhradou() : doklInt
                    .getSumZbyvaSparovatUhradouMen();

            // The allowed document modules, and the modules for credit notes, both depend on the
            // paying document.
            String moduly[] = parUhrHelper.getModulyFaktur(doklInt);

            String[] modulyDobropis = doklIntBL.getParovaniUhrad().getModulyFakturDobropis(doklInt);
            WSFilters.WSFilter filter = doklFakBL.createNeuhrazenoFilterDobropis(moduly, modulyDobropis);
            
            try {
                // Narrows the unpaid filter to documents that are being paid. If this fails, an
                // error is shown and the list opens with the unpaid filter alone.
                filter = WSFilters.and(new WSFilters.WSFilter[]{
                        filter,
                        doklFakBL.createJeUhrazovanoFilter(moduly)});
            } catch (WSDaoException ex) {
                String msg = getMessage("parovaniUhradSelhaloNacitaniDoklFak",
                        "Během načítání pohledávky/závazku určeného ke spárování nastala chyba.");
                WSHlaseni.showError(msg, ex);
            }

            // neuhrazeny | castecne uhrazeny doklFak
            WSFormB formB = DoklFakB.createDoklFakBProParovani(formId, this, filter, doklInt.getVarSym(), zbyvaSparovat,
                    bCiziMena, doklInt.getFirma());

            String title = getMessage("parovaniUhradVyberDoklFakProParovani",
                    "Výběr pohledávky/závazku ke spárování úhradou");

            setTitle(title);
            formB.showForm();
            // The selection is taken only when the list was accepted. Closing it otherwise leaves
            // the result null.
            if (formB.isAccepted()) {
                doklFak = (DoklFak) formB.getVo();
            }

        } catch (WSAccessDeniedException ex) {
            // A denied list form produces a warning and a null result.
            WSHlaseni.showWarning(ex.getLocalizedMessage());
        }
        return doklFak;
    }

    /**
     * Fills an empty paying document from user input. A non-zero total is left unchanged, and
     * nothing is refreshed in that case.
     */
    private void processCopyDoklFakToDoklInt() {
        double intCelkem = getCastkuCelkem(doklInt);
        double uhrada = 0;
        bFillDoklIntSumByDoklFak = false;
        // The total is compared in the document's own currency, through getCastkuCelkem.
        if (intCelkem == 0) {

            double zbyvaUhr = getCastkuZbyvaUhradit(doklFak);
        	
            // znamenko navrhovane castky se ridi puvodni castkou uhrazujiciho dokladu
            if ((zbyvaUhr < 0 && oldDoklIntSumCelkem > 0) || (zbyvaUhr > 0 && oldDoklIntSumCelkem < 0)) {
                zbyvaUhr *= -1;
            }

            // A standalone currency field is used as the input editor so that the user edits a
            // formatted amount, pre-filled with the proposal.
            WSCurrencyField cf = new WSCurrencyField();
            cf.setDouble(zbyvaUhr);
            String msg = getMessage(
                    "parovaniUhradZadejteCastkuUhrady",
                    "Na uhrazujícím dokladu není vyplněna částka.\nZadejte prosím částku úhrady v %p.",
                    new Object[]{ getSymbolMeny(doklInt).trim() });
            // Cancelling returns null, and an unparsable amount leaves getDouble null. In both
            // cases the document is left untouched.
            String rsinput = WSOptionPane.showWSTextFieldInputDialog(this, cf, msg);
            if ((rsinput != null) && (cf.getDouble() != null)) {
                // Set only here, after the reset at the start of each call. The amounts are written
                // into the paying document and the form is refreshed only after it is set.
                bFillDoklIntSumByDoklFak = true;
                uhrada = cf.getDouble();
            }
        }
        if (bFillDoklIntSumByDoklFak) {
            // The amount is written first, then the paying panel, the differences and the buttons
            // are refreshed, so that the pairing amount uses the new total.
            fillCastky(doklInt, uhrada);
            refreshDoklIntInfo();
            refreshCastkyRozdilu();
            refreshButtons();
        }
    }

    /**
     * Writes the entered amount as both base and total, in the base-currency or foreign-currency
     * fields according to the document's currency. It then marks the document as having no items
     * and recomputes all sums through a DPH calculator.
     */
    private void fillCastky(DoklInt di, double uhrada) {
        boolean bCiziMena = doklIntBL.isCiziMena(di);
        if (!bCiziMena) {
            di.setSumOsv(uhrada);
            di.setSumCelkem(uhrada);
        } else {
            di.setSumOsvMen(uhrada);
            di.setSumCelkemMen(uhrada);
        }
        // Marked as having no items so that the sums stand on their own instead of being derived
        // from lines.
        di.setBezPolozek(true);

        DphCalculatorUtil dphCalc = doklIntBL.createDphCalculator(di);
        if (bCiziMena) {
            // In a foreign currency, the exchange rate is applied before the sums are recomputed,
            // so the base-currency amounts are derived from the entered amount.
            dphCalc.applyKurz();
        }
        doklIntBL.refreshAllSumy(di, dphCalc);
    }

    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    private void initComponents() {
        // Generated layout. The two bordered panels sit side by side, and postInitComponents
        // overwrites most of the captions set here.
        wSLabel1 = new WSLabel();
        jPanel1 = new JPanel();
        fakturaPN = new JPanel();
        kodFaLB = new WSLabel();
        kodFaTF = new WSTextField();
        firmaFaLB = new WSLabel();
        firmaFaTF = new WSTextField();
        cisloUctuFaLB = new WSLabel();
        cisloUctuFaTF = new WSTextField();
        jSeparator1 = new JSeparator();
        varSymFaLB = new WSLabel();
        varSymFaTF = new WSTextField();
        popisFaLB = new WSLabel();
        popisFaTF = new WSTextField();
        jSeparator5 = new JSeparator();
        castkaFaLB = new WSLabel();
        castkaFaCF = new WSCurrencyField();
        castkaMenFaLB = new WSLabel();
        castkaMenFaCF = new WSCurrencyField();
        jizUhrFaLB = new WSLabel();
        jizUhrFaCF = new WSCurrencyField();
        stavFaLB = new WSLabel();
        stavFaTF = new WSTextField();
        jSeparator6 = new JSeparator();
        zbyvaUhrFaLB = new WSLabel();
        zbyvaUhrFaCF = new WSCurrencyField();
        rozdilFaLB = new WSLabel();
        rozdilFaCF = new WSCurrencyField();
        polozkaVypisuPN = new JPanel();
        kodBanLB = new WSLabel();
        kodBanTF = new WSTextField();
        firmaBanLB = new WSLabel();
        firmaBanTF = new WSTextField();
        cisloUctuBanLB = new WSLabel();
        cisloUctuBanTF = new WSTextField();
        jSeparator2 = new JSeparator();
        varSymBanLB = new WSLabel();
        varSymBanTF = new WSTextField();
        popisBanLB = new WSLabel();
        popisBanTF = new WSTextField();
        jSeparator3 = new JSeparator();
        kreditBanLB = new WSLabel();
        kreditBanTF = new WSTextField();
        castkaBanLB = new WSLabel();
        castkaBanCF = new WSCurrencyField();
        castkaMenBanLB = new WSLabel();
        castkaMenBanCF = new WSCurrencyField();
        jSeparator4 = new JSeparator();
        uhradaBanLB = new WSLabel();
        uhradaBanCF = new WSCurrencyField();
        wSLabel2 = new WSLabel();
        wSLabel3 = new WSLabel();
        rozdilBanLB = new WSLabel();
        rozdilBanCF = new WSCurrencyField();

        wSLabel1.setText("wSLabel1");

        // The form stacks its content vertically; createManagePanel's button row is added under it
        // later.
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

        jPanel1.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        // LINE_AXIS places the document panel on the left and the statement-item panel on the
        // right.
        jPanel1.setLayout(new BoxLayout(jPanel1, BoxLayout.LINE_AXIS));

        // postInitComponents depends on this structure: an empty outer border and a titled inner
        // border whose title it replaces.
        fakturaPN.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5), BorderFactory.createTitledBorder("Faktura pro spojení")));

        kodFaLB.setText("Faktura číslo:");

        // Every value field is read-only. The only editable amount is the one entered in the
        // prompt dialog.
        kodFaTF.setEditable(false);

        firmaFaLB.setText("Firma");

        firmaFaTF.setEditable(false);

        cisloUctuFaLB.setText("Číslo účtu:");

        cisloUctuFaTF.setEditable(false);

        varSymFaLB.setText("Variabilní symbol:");

        varSymFaTF.setEditable(false);

        popisFaLB.setText("Popis:");

        popisFaTF.setEditable(false);

        castkaFaLB.setText("Celkem v Kč:");

        castkaFaCF.setEditable(false);

        castkaMenFaLB.setText("Celkem v měně:");

        castkaMenFaCF.setEditable(false);

        jizUhrFaLB.setText("Již uhrazeno:");

        jizUhrFaCF.setEditable(false);

        stavFaLB.setText("Stav faktury:");

        stavFaTF.setEditable(false);

        zbyvaUhrFaLB.setText("Zbývá uhradit:");

        zbyvaUhrFaCF.setEditable(false);

        rozdilFaLB.setText("Rozdíl:");

        rozdilFaCF.setEditable(false);

        org.jdesktop.layout.GroupLayout fakturaPNLayout = new org.jdesktop.layout.GroupLayout(fakturaPN);
        fakturaPN.setLayout(fakturaPNLayout);
        fakturaPNLayout.setHorizontalGroup(
            fakturaPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(fakturaPNLayout.createSequentialGroup()
                .add(fakturaPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(fakturaPNLayout.createSequentialGroup()
                        .addContainerGap()
                        .add(fakturaPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                            .add(cisloUctuFaLB, 0, 105, Short.MAX_VALUE)
                            .add(varSymFaLB, 0, 105, Short.MAX_VALUE)
                            .add(popisFaLB, 0, 105, Short.MAX_VALUE)
                            .add(castkaFaLB, 0, 105, Short.MAX_VALUE)
                            .add(castkaMenFaLB, 0, 105, Short.MAX_VALUE)
                            .add(jizUhrFaLB, 0, 105, Short.MAX_VALUE)
                            .add(stavFaLB, 0, 105, Short.MAX_VALUE)
                            .add(firmaFaLB, 0, 105, Short.MAX_VALUE)
                            .add(kodFaLB, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 105, Short.MAX_VALUE)
                            .add(zbyvaUhrFaLB, 0, 105, Short.MAX_VALUE)
                            .add(rozdilFaLB, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 105, Short.MAX_VALUE))
                        .add(20, 20, 20)
                        .add(fakturaPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                            .add(kodFaTF, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 146, Short.MAX_VALUE)
                            .add(firmaFaTF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 146, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(cisloUctuFaTF, 0, 0, Short.MAX_VALUE)
                            .add(varSymFaTF, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 146, Short.MAX_VALUE)
                            .add(popisFaTF, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 146, Short.MAX_VALUE)
                            .add(castkaFaCF, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 146, Short.MAX_VALUE)
                            .add(castkaMenFaCF, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 146, Short.MAX_VALUE)
                            .add(jizUhrFaCF, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 146, Short.MAX_VALUE)
                            .add(stavFaTF, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 146, Short.MAX_VALUE)
                            .add(zbyvaUhrFaCF, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 146, Short.MAX_VALUE)
                            .add(rozdilFaCF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 146, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
                    .add(fakturaPNLayout.createSequentialGroup()
                        .addContainerGap()
                        .add(jSeparator6, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 271, Short.MAX_VALUE))
                    .add(fakturaPNLayout.createSequentialGroup()
                        .addContainerGap()
                        .add(jSeparator5, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 271, Short.MAX_VALUE))
                    .add(fakturaPNLayout.createSequentialGroup()
                        .addContainerGap()
                        .add(jSeparator1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 271, Short.MAX_VALUE)))
                .addContainerGap())
        );

        // All value fields in this panel share one width, so they line up in a single column.
        fakturaPNLayout.linkSize(new java.awt.Component[] {castkaFaCF, castkaMenFaCF, cisloUctuFaTF, firmaFaTF, jizUhrFaCF, kodFaTF, popisFaTF, rozdilFaCF, stavFaTF, varSymFaTF, zbyvaUhrFaCF}, org.jdesktop.layout.GroupLayout.HORIZONTAL);

        // The labels share one width too, so the values start at the same x position.
        fakturaPNLayout.linkSize(new java.awt.Component[] {castkaFaLB, castkaMenFaLB, cisloUctuFaLB, jizUhrFaLB, popisFaLB, stavFaLB, varSymFaLB}, org.jdesktop.layout.GroupLayout.HORIZONTAL);

        fakturaPNLayout.setVerticalGroup(
            fakturaPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(fakturaPNLayout.createSequentialGroup()
                .add(fakturaPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(fakturaPNLayout.createSequentialGroup()
                        .add(kodFaLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(firmaFaLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(cisloUctuFaLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                    .add(fakturaPNLayout.createSequentialGroup()
                        .add(kodFaTF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(firmaFaTF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(cisloUctuFaTF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jSeparator1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 2, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(fakturaPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(fakturaPNLayout.createSequentialGroup()
                        .add(varSymFaLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(popisFaLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                    .add(fakturaPNLayout.createSequentialGroup()
                        .add(varSymFaTF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(popisFaTF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jSeparator5, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 2, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(fakturaPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(fakturaPNLayout.createSequentialGroup()
                        .add(castkaFaLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(castkaMenFaLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(jizUhrFaLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(stavFaLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                    .add(fakturaPNLayout.createSequentialGroup()
                        .add(castkaFaCF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(castkaMenFaCF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(jizUhrFaCF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(stavFaTF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jSeparator6, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 2, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(fakturaPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(fakturaPNLayout.createSequentialGroup()
                        .add(zbyvaUhrFaLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 20, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(rozdilFaLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 20, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                    .add(fakturaPNLayout.createSequentialGroup()
                        .add(zbyvaUhrFaCF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(rozdilFaCF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(19, Short.MAX_VALUE))
        );

        // The document panel is added first, so it appears on the left.
        jPanel1.add(fakturaPN);

        // Uses the same compound structure as the other panel, which postInitComponents casts in
        // the same way.
        polozkaVypisuPN.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5), BorderFactory.createTitledBorder("Položka výpisu")));

        kodBanLB.setText("Položka číslo:");

        kodBanTF.setEditable(false);

        firmaBanLB.setText("Firma");

        firmaBanTF.setEditable(false);

        cisloUctuBanLB.setText("Číslo účtu:");

        cisloUctuBanTF.setEditable(false);

        varSymBanLB.setText("Variabilní symbol:");

        varSymBanTF.setEditable(false);

        popisBanLB.setText("Popis:");

        popisBanTF.setEditable(false);

        kreditBanLB.setText("Kredit / debet:");

        kreditBanTF.setEditable(false);

        castkaBanLB.setText("Částka v Kč:");

        castkaBanCF.setEditable(false);

        castkaMenBanLB.setText("Částka v měně:");

        castkaMenBanCF.setEditable(false);

        uhradaBanLB.setText("Zbývá spárovat:");

        uhradaBanCF.setEditable(false);

        rozdilBanLB.setText("Rozdíl:");

        rozdilBanCF.setEditable(false);

        org.jdesktop.layout.GroupLayout polozkaVypisuPNLayout = new org.jdesktop.layout.GroupLayout(polozkaVypisuPN);
        polozkaVypisuPN.setLayout(polozkaVypisuPNLayout);
        polozkaVypisuPNLayout.setHorizontalGroup(
            polozkaVypisuPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(polozkaVypisuPNLayout.createSequentialGroup()
                .addContainerGap()
                .add(polozkaVypisuPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(polozkaVypisuPNLayout.createSequentialGroup()
                        .add(jSeparator2, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 268, Short.MAX_VALUE)
                        .addContainerGap())
                    .add(polozkaVypisuPNLayout.createSequentialGroup()
                        .add(jSeparator3, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 268, Short.MAX_VALUE)
                        .addContainerGap())
                    .add(polozkaVypisuPNLayout.createSequentialGroup()
                        .add(jSeparator4, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 268, Short.MAX_VALUE)
                        .addContainerGap())
                    .add(polozkaVypisuPNLayout.createSequentialGroup()
                        .add(polozkaVypisuPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(cisloUctuBanLB, 0, 0, Short.MAX_VALUE)
                            .add(firmaBanLB, 0, 0, Short.MAX_VALUE)
                            .add(kodBanLB, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 111, Short.MAX_VALUE)
                            .add(popisBanLB, 0, 0, Short.MAX_VALUE)
                            .add(varSymBanLB, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 111, Short.MAX_VALUE)
                            .add(wSLabel2, 0, 0, Short.MAX_VALUE)
                            .add(castkaMenBanLB, 0, 0, Short.MAX_VALUE)
                            .add(castkaBanLB, 0, 0, Short.MAX_VALUE)
                            .add(kreditBanLB, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 111, Short.MAX_VALUE)
                            .add(rozdilBanLB, 0, 0, Short.MAX_VALUE)
                            .add(uhradaBanLB, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 111, Short.MAX_VALUE))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(polozkaVypisuPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(rozdilBanCF, 0, 151, Short.MAX_VALUE)
                            .add(uhradaBanCF, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 151, Short.MAX_VALUE)
                            .add(wSLabel3, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 146, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(castkaMenBanCF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 146, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(castkaBanCF, 0, 151, Short.MAX_VALUE)
                            .add(kreditBanTF, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 151, Short.MAX_VALUE)
                            .add(popisBanTF, 0, 151, Short.MAX_VALUE)
                            .add(varSymBanTF, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 151, Short.MAX_VALUE)
                            .add(cisloUctuBanTF, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 151, Short.MAX_VALUE)
                            .add(firmaBanTF, 0, 151, Short.MAX_VALUE)
                            .add(kodBanTF, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 151, Short.MAX_VALUE))
                        .addContainerGap())))
        );

        // The value fields in this panel share one width.
        polozkaVypisuPNLayout.linkSize(new java.awt.Component[] {castkaBanCF, castkaMenBanCF, cisloUctuBanTF, firmaBanTF, kodBanTF, kreditBanTF, popisBanTF, rozdilBanCF, uhradaBanCF, varSymBanTF}, org.jdesktop.layout.GroupLayout.HORIZONTAL);

        polozkaVypisuPNLayout.setVerticalGroup(
            polozkaVypisuPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(polozkaVypisuPNLayout.createSequentialGroup()
                .add(polozkaVypisuPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(polozkaVypisuPNLayout.createSequentialGroup()
                        .add(kodBanLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(firmaBanLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                    .add(polozkaVypisuPNLayout.createSequentialGroup()
                        .add(kodBanTF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(firmaBanTF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(polozkaVypisuPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(cisloUctuBanLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(cisloUctuBanTF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jSeparator2, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 2, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(polozkaVypisuPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(polozkaVypisuPNLayout.createSequentialGroup()
                        .add(varSymBanLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(popisBanLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                    .add(polozkaVypisuPNLayout.createSequentialGroup()
                        .add(varSymBanTF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(popisBanTF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jSeparator3, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 2, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(polozkaVypisuPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(polozkaVypisuPNLayout.createSequentialGroup()
                        .add(kreditBanLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(castkaBanLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(castkaMenBanLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 20, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                    .add(polozkaVypisuPNLayout.createSequentialGroup()
                        .add(kreditBanTF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(castkaBanCF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(castkaMenBanCF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(polozkaVypisuPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(wSLabel3, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(wSLabel2, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jSeparator4, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 2, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(polozkaVypisuPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(polozkaVypisuPNLayout.createSequentialGroup()
                        .add(uhradaBanLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(rozdilBanLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 20, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                    .add(polozkaVypisuPNLayout.createSequentialGroup()
                        .add(uhradaBanCF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(rozdilBanCF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(19, Short.MAX_VALUE))
        );

        jPanel1.add(polozkaVypisuPN);

        // Adds the side-by-side panel as the first vertical child of the form.
        add(jPanel1);

    }

    // nahled formulare s testovacimi daty
    private static boolean previewMode = false;

    /**
     * Builds fixed sample data for previewing the layout without a database.
     */
    private static SmerKod createTestSmerKod() {
        SmerKod smerKod = new SmerKod();
        smerKod.setKod("0800");
        return smerKod;
    }

    private static Adresar createTestFirma() {
        Adresar adr = new Adresar();
        adr.setKod("FIRMA01");
        adr.setNazev("Vzorová firma s.r.o.");
        return adr;
    }

    /**
     * A sample income payment of 25697.85 against a sample document of 35697.85 with 10000 already
     * paid, so both panels and the differences get values.
     */
    private static DoklInt createTestDoklInt() {
        DoklInt d = new DoklInt();
        d.setModul("BAN");
        d.setKod("2008-01-764");
        d.setPopis("Nějaká poznámka");
        d.setFirma(createTestFirma());
        d.setBuc("123456789");
        d.setSmerKod(createTestSmerKod());
        d.setVarSym("8001011234");
        d.setTypPohybuK("typPohybu.prijem");
        d.setSumCelkem(25697.85);
        d.setSumCelkemMen(0.0);
        return d;
    }

    /**
     * A partly paid sample document, matching the sample payment's firm, account and variable
     * symbol.
     */
    private static DoklFak createTestDoklFak() {
        DoklFak d = new DoklFak();
        d.setModul("FAV");
        d.setKod("460/001-2008");
        d.setPopis("Nějaká popis případu");
        d.setFirma(createTestFirma());
        d.setBuc("123456789");
        d.setSmerKod(createTestSmerKod());
        d.setVarSym("8001011234");
        d.setTypPohybuK("typPohybu.vydej");
        d.setSumCelkem(35697.85);
        d.setSumCelkemMen(0.0);
        d.setJuhSum(10000.00);
        d.setStavUhrK("stavUhr.castUhr");
        return d;
    }

    /**
     * Variants copy the base sample and change only the code, totals and payment state.
     */
    private static DoklFak createTestDoklFak2() {
        DoklFak d = createTestDoklFak();
        d.setKod("460/002-2008");
        d.setSumCelkem(10000.0);
        d.setSumCelkemMen(0.0);
        d.setStavUhrK(null);
        return d;
    }

    private static DoklFak createTestDoklFak3() {
        DoklFak d = createTestDoklFak();
        d.setKod("460/003-2008");
        d.setSumCelkem(250.0);
        d.setSumCelkemMen(0.0);
        d.setStavUhrK(null);
        return d;
    }

    /**
     * Vstupni bod programu.
     */
    public static void main(String[] args) {
        // The system look and feel and the module setup come before any component is built.
        WSUIUtil.changeLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        UctoModulInitializer.initialize();

        // Set before construction, so init and the setters skip the business objects and
        // reloading.
        previewMode = true;

        // No GUI, owner or controller is passed. getProject then returns null.
        ParovaniUhradForm form = new ParovaniUhradForm(null, null, null);
        // The paying document is set first, so that setDoklFak's refresh sees both documents and
        // fills in the differences.
        form.setDoklInt(createTestDoklInt());
        form.setDoklFak(createTestDoklFak());

        WSUISwingUtil.showFrame(form);
    }
}

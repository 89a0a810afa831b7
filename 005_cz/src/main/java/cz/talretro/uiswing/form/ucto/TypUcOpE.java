/*
 * Swing edit form for a TypUcOp record: it builds a tree of fixed-position components, binds each
 * control to a property of the "master" value object, and keeps labels, the card choice and the
 * tax-key filters in step with that object. initEPanel sets the order: generated components first,
 * then binding and localisation in postInitComponents, then tab setup, then a listener that
 * refreshes the kodPlneniK info text whenever a VO is bound. initPropertyValueChangeListeners
 * hooks the module checkboxes so that a change reruns valueChangeModulVisibility. That method
 * relabels the account fields, enables the module labels and recomputes the tax-key selector
 * filters through TypUcOpBLImpl and TaxKeyBLImpl. bLastModulInt is the only state the refresh
 * methods keep between calls.
 */
package cz.talretro.uiswing.form.ucto;

import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.dok.impl.TypSazby;
import cz.talretro.service.ucto.impl.TaxKeyBLImpl;
import cz.talretro.service.ucto.impl.TypUcOpBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSComboVOField;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.form.CiselnikController;
import cz.talretro.uiswing.form.UctoFormE;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.vo.ucto.TypUcOp;

import java.awt.CardLayout;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Formulář typu účetní operace.
 */
public class TypUcOpE extends UctoFormE<TypUcOp> {

    private static final Logger LOG = LoggerFactory.getLogger(TypUcOpE.class);

    /**
     * Identifies the form to the superclass by the CIS_TYPUCOP_ID constant alone. The other
     * constructor receives form info, GUI panel and table controller ready-made instead.
     */
    public TypUcOpE() {
        super(UctoFormConstants.CIS_TYPUCOP_ID);
    }

    /**
     * Hands all three collaborators straight to UctoFormE. After construction, nothing in this
     * class behaves differently from the id-based constructor.
     */
    public TypUcOpE(WSFormInfo formInfo, WSGUIPanel gui, WSTableBController tableBController) {
        super(formInfo, gui, tableBController);
    }

    /**
     * The order of calls matters. postInitComponents binds fields that initComponents has just
     * created, and customizeTabs needs the tab panels that initComponents added, so swapping the
     * calls would reach null fields. The bindedVoProperty listener is registered last, once every
     * label it writes exists.
     */
    protected void initEPanel() {
        enableAccessibilityManager();

        initComponents();

        postInitComponents();

        customizeTabs();

        this.addPropertyChangeListener("bindedVoProperty", new WSBindedVoPCHL());
    }

    /**
     * Listener na změnu navázaného VO, obnoví informaci ke kódu plnění.
     *
     * <i>Pozn.: Vyvolá se až po navázání VO na formulář</i>
     */
    private class WSBindedVoPCHL implements PropertyChangeListener {
        /**
         * Ignores the event's old and new values and rereads kodPlneniK from whatever VO getVo
         * returns now. This way the info label also updates when a different record is bound, even
         * though kodPlneniK itself fires no change.
         */
        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            valueChangeKodPlneniK();
        }
    }

    /**
     * Binds every control to a master property through postInitComponent and pairs it with its
     * caption label where one exists. Checkboxes pass null because one row label serves both boxes
     * of a row. Afterwards it overwrites the design-time captions with localised ones and picks
     * the visible card once.
     */
    private void postInitComponents() {
        // Every binding in this method targets the "master" source with a property name given as a
        // string, so a misspelt name is not caught at compile time.
        postInitComponent(this.kodTF, this.kodLB, "master", "kod");

        // The localised name widgets are not bound one by one. The flags, labels and text fields
        // go together to a CiselnikController, which does their setup in its own
        // postInitComponents.
        CiselnikController cisCtrl = new CiselnikController(this, this.nazvyFIs, this.nazvyILs, this.nazvyTFs);
        cisCtrl.postInitComponents();

        //faktury vydané, přijaté
        postInitComponent(this.modulFavCH, null, "master", "modulFav");
        postInitComponent(this.modulFapCH, null, "master", "modulFap");
        //pohledávky, závazky
        postInitComponent(this.modulPhlCH, null, "master", "modulPhl");
        postInitComponent(this.modulZavCH, null, "master", "modulZav");
        //uplatnění daně - pohledávky, závazky
        postInitComponent(this.modulTxpCH, null, "master", "modulTxp");
        postInitComponent(this.modulTxzCH, null, "master", "modulTxz");
        //Banka
        postInitComponent(this.modulBanPrijemCH, null, "master", "modulBanP");
        postInitComponent(this.modulBanVydejCH, null, "master", "modulBanV");
        //Pokladna
        postInitComponent(this.modulPokPrijemCH, null, "master", "modulPokP");
        postInitComponent(this.modulPokVydejCH, null, "master", "modulPokV");
        //Sklad
        postInitComponent(this.modulSklPrijemCH, null, "master", "modulSklP");
        postInitComponent(this.modulSklVydejCH, null, "master", "modulSklV");
        //Interní
        postInitComponent(this.modulIntCH, null, "master", "modulInt");
        // Clears the single-space text set in initComponents, so the internal-documents checkbox
        // shows only its box; modulIntLB to its left carries the caption.
        this.modulIntCH.setText(null);

        postInitComponent(this.protiUcetPrijemCVF, this.protiUcetPrijemLB, "master", "protiUcetPrijem");
        postInitComponent(this.protiUcetVydejCVF, this.protiUcetVydejLB, "master", "protiUcetVydej");
        postInitComponent(this.dphSnizUcetCVF, this.dphSnizUcetLB, "master", "dphSnizUcet");
        postInitComponent(this.dphSniz2UcetCVF, this.dphSniz2UcetLB, "master", "dphSniz2Ucet");
        postInitComponent(this.dphZaklUcetCVF, this.dphZaklUcetLB, "master", "dphZaklUcet");

        // The tax-key combos are bound here, but the values they offer are narrowed afterwards by
        // the filters that refreshTaxKeysKomponents installs on their selectors.
        this.postInitComponent(this.taxKeyOsvCVF, this.taxKeyOsvLB, "master", "taxKeyOsv");
        this.postInitComponent(this.taxKeySniz2CVF, this.taxKeySniz2LB, "master", "taxKeySniz2");
        this.postInitComponent(this.taxKeySnizCVF, this.taxKeySnizLB, "master", "taxKeySniz");
        this.postInitComponent(this.taxKeyZaklCVF, this.taxKeyZaklLB, "master", "taxKeyZakl");

        postInitComponent(this.kodPlneniKCB, this.kodPlneniKLB, "master", "kodPlneniK");

        postInitComponent(this.danEvidKCB, this.danEvidKLB, "master", "danEvidK");
        // kodPlneniKCB on the accounting card and kodPlneniKDeCB on the tax-records card are both
        // bound to the same kodPlneniK property. Only one card is shown at a time, so each project
        // type edits that value through its own combo.
        postInitComponent(this.kodPlneniKDeCB, this.kodPlneniKDeLB, "master", "kodPlneniK");
        // Lets the tax-records combo list up to 15 entries in its dropdown before it scrolls.
        this.danEvidKCB.setMaximumRowCount(15);

        // Runs after every component on both cards is bound. getProject().isUcto() is read only
        // here, so the chosen card stays fixed for the life of the form.
        refreshUctoVsDanEvidPanel();

        postInitComponent(this.popisTA, this.popisLB, "master", "popis");
        postInitComponent(this.poznamTA, this.poznamLB, "master", "poznam");

        // The validity range is bound to ucetObdobiOd and ucetObdobiDo, so validity is expressed
        // in accounting periods rather than in plain dates.
        postInitComponent(this.platiOdCVB, this.platiOdLB, "master", "ucetObdobiOd");
        postInitComponent(this.platiDoCVB, this.platiDoLB, "master", "ucetObdobiDo");

        // The hint is fetched by key and passed through WSFormatUtil.formatToHtmlText. This
        // replaces the literal HTML text from initComponents, so the 370-pixel-wide label can wrap
        // it over its 30-pixel height.
        String platiInfoText = getLabelText("ciselnikObdPlatnost");
        this.platiInfoLB.setText(WSFormatUtil.formatToHtmlText(platiInfoText));

        // The titled borders of the module and account-settings panels, and the six module row
        // captions, are overwritten here by key. The literal Czech captions from initComponents
        // survive only where no such call exists.
        localizeTitledBorder(this.modulyPN, "vybKliceViditelnost");
        localizeTitledBorder(this.jPanel1, "nastaveniUctu");
        localizeLabel(this.modulFaLB, "faktury");
        localizeLabel(this.modulPhlZavLB, "ostZuctVztahy");
        localizeLabel(this.modulBanLB, "banka");
        localizeLabel(this.modulPokLB, "pokladna");
        localizeLabel(this.modulSklLB, "sklad");
        localizeLabel(this.modulIntLB, "interniDoklady");
    }

    /**
     * Nastavení záložek
     */
    private void customizeTabs() {
        // Each call pairs a tab panel with its resource key. The three panels are exactly those
        // that initComponents adds to tabbedPane, in the same order.
        customizeTab(this.tabbedPane, this.zaklInfoPN, "zaklInformacePN");
        customizeTab(this.tabbedPane, this.textyPN, "textyPN");
        customizeTab(this.tabbedPane, this.spravaPN, "spravaPN");
    }

    /**
     * Narrows the generic BL from getVoBL to TypUcOpBLImpl. If the form is given a BL of another
     * class, the cast throws ClassCastException, so every helper that calls this depends on that
     * setup.
     */
    public TypUcOpBLImpl getTypUcOpBL() {
        return (TypUcOpBLImpl) getVoBL();
    }

    /**
     * Superclass listeners are installed first. Module listeners then cover eleven properties:
     * both invoice directions, receivables, payables, bank, cash and stock in both directions, and
     * internal documents. valueChangeModulVisibility is called once directly, so labels and
     * filters match the current VO before any change event fires.
     */
    @Override
    protected void initPropertyValueChangeListeners() {
        super.initPropertyValueChangeListeners();

        //faktury vydané, přijaté
        addModulPropertyValueChangeListener("modulFav");
        addModulPropertyValueChangeListener("modulFap");
        //pohledávky, závazky
        addModulPropertyValueChangeListener("modulPhl");
        addModulPropertyValueChangeListener("modulZav");
        //Banka
        addModulPropertyValueChangeListener("modulBanP");
        addModulPropertyValueChangeListener("modulBanV");
        //Pokladna
        addModulPropertyValueChangeListener("modulPokP");
        addModulPropertyValueChangeListener("modulPokV");
        //Sklad
        addModulPropertyValueChangeListener("modulSklP");
        addModulPropertyValueChangeListener("modulSklV");
        //Interní doklady
        addModulPropertyValueChangeListener("modulInt");

        valueChangeModulVisibility();

        // A kodPlneniK change refreshes only the info text under the panels. It does not touch
        // module label states, account captions or tax-key filters.
        addMasterPropertyValueChangeListener("kodPlneniK", new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                valueChangeKodPlneniK();
            }
        });
    }

    /**
     * Aktualizace informačního textu ke kódu plnění.
     */
    private void valueChangeKodPlneniK() {
        // The BL builds the message from the current kodPlneniK value, and the html tags let the
        // full-width kodPlneniLB wrap long text. getVo() is dereferenced without a check; the only
        // callers are the listeners for VO binding and for kodPlneniK changes.
        String msg = getTypUcOpBL().getKodPlneniKInfoText(getVo().getKodPlneniK());
        this.kodPlneniLB.setText("<html>" + msg + "</html>");  // NOI18N
    }

    /**
     * Each module property gets its own anonymous listener, which ignores the event and reruns the
     * whole visibility refresh. Because the method is protected, subclasses can hook further
     * master properties the same way.
     */
    protected void addModulPropertyValueChangeListener(String propertyName) {
        addMasterPropertyValueChangeListener(propertyName, new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                valueChangeModulVisibility();
            }
        });
    }

    /**
     * Akce při změně viditelnosti v modulech.
     */
    private void valueChangeModulVisibility() {
        // The three steps run in this order: module label enablement, account label captions,
        // tax-key filters. Each step reads the VO on its own, so no data passes from one step to
        // the next.
        refreshModulVisilityComponents();
        refreshUctyComponents();
        refreshTaxKeysKomponents();
    }

    /**
     * Zobrazí kartu pro účetnictví nebo pro daňovou evidenci.
     */
    private void refreshUctoVsDanEvidPanel() {
        // The card names must match the constraints used when the panels were added in
        // initComponents. CardLayout.show ignores an unknown name, which would leave the
        // first-added card, danEvid, on display.
        boolean bUcty = getProject().isUcto();
        String cardName = bUcty ? "ucetnictvi" : "danEvid";
        CardLayout cl = (CardLayout) this.zauctovaniCardPN.getLayout();
        cl.show(this.zauctovaniCardPN, cardName);
    }

    /**
     * Naposledy zpracovaný stav příznaku interního modulu.
     */
    private boolean bLastModulInt = false;

    /**
     * Přepnutí textů labelů účtů dle příznaku interního modulu.
     */
    private void refreshUctyComponents() {
        // A missing VO counts as non-internal. Captions are rewritten only when the flag differs
        // from bLastModulInt, which starts false. Example: the first VO is internal, so the
        // captions switch to the typUcOpUcet keys and true is stored. The next VO is non-internal,
        // so the BL titles are restored and false is stored. Two non-internal VOs in a row change
        // nothing, which keeps the texts from setup.
        boolean bActModulInt = false;
        TypUcOp tuo = this.getVo();
        TypUcOpBLImpl typUcOpBL = getTypUcOpBL();
        if (tuo != null) {
            bActModulInt = tuo.isModulInt();
        }

        if (this.bLastModulInt != bActModulInt) {
            if (bActModulInt) {
                localizeLabel(this.protiUcetPrijemLB, "typUcOpUcetDal");
                localizeLabel(this.protiUcetVydejLB, "typUcOpUcetMd");
                localizeLabel(this.dphSnizUcetLB, "typUcOpUcetDphMd");
                localizeLabel(this.dphZaklUcetLB, "typUcOpUcetDphDal");
            } else {
                // Non-internal captions come from the BL's property titles, looked up by the same
                // property names the combos are bound to, rather than from label keys.
                String protiUcetPrijemText = typUcOpBL.getPropertyTitle("protiUcetPrijem");
                String protiUcetVydejText = typUcOpBL.getPropertyTitle("protiUcetVydej");
                String dphSnizUcetText = typUcOpBL.getPropertyTitle("dphSnizUcet");
                String dphSniz2UcetText = typUcOpBL.getPropertyTitle("dphSniz2Ucet");
                String dphZaklUcetText = typUcOpBL.getPropertyTitle("dphZaklUcet");
                this.protiUcetPrijemLB.setText(protiUcetPrijemText);
                this.protiUcetVydejLB.setText(protiUcetVydejText);
                this.dphSnizUcetLB.setText(dphSnizUcetText);
                this.dphSniz2UcetLB.setText(dphSniz2UcetText);
                this.dphZaklUcetLB.setText(dphZaklUcetText);
            }
            // Stored only after relabelling, so the next call compares against the captions
            // actually on screen.
            this.bLastModulInt = bActModulInt;
        }
    }

    /**
     * Refresh enabled/disabled stavů popisků viditelnosti v modulech
     */
    private void refreshModulVisilityComponents() {
        TypUcOp tuo = getVo();

        TypUcOpBLImpl typUcOpBL = getTypUcOpBL();
        boolean bPrijem = typUcOpBL.isPrijemVisibility(tuo);
        boolean bVydej = typUcOpBL.isVydejVisibility(tuo);

        // With no VO both flags stay false, which disables every module label. If the VO is
        // internal, only modulIntLB is enabled. If it is non-internal with some receipt or issue
        // visibility, all labels except modulIntLB are enabled. If it is non-internal with
        // neither, all six are enabled. Example: modulInt=false, bPrijem=false, bVydej=true gives
        // bIntEnabled=false and bNonIntEnabled=true. Only the labels change; the checkboxes keep
        // their state.
        boolean bIntEnabled = false;
        boolean bNonIntEnabled = false;
        if (tuo != null) {
            bIntEnabled = tuo.isModulInt() || (!bPrijem && !bVydej);
            bNonIntEnabled = !tuo.isModulInt();
        }

        modulFaLB.setEnabled(bNonIntEnabled);
        modulPhlZavLB.setEnabled(bNonIntEnabled);
        modulBanLB.setEnabled(bNonIntEnabled);
        modulPokLB.setEnabled(bNonIntEnabled);
        modulSklLB.setEnabled(bNonIntEnabled);

        modulIntLB.setEnabled(bIntEnabled);
    }

    /**
     * Nastaví filtry výběru daňových klíčů podle typu účetní operace.
     */
    private void refreshTaxKeysKomponents() {
        // Without a VO the previous filters stay in place. For each TypSazby constant the filter
        // is computed now and captured by the lambda, so the selector keeps this snapshot. Only
        // the next call of valueChangeModulVisibility replaces it, not changes to other VO
        // properties.
        TypUcOp typUcOp = getVo();
        if (typUcOp != null) {
            // The TaxKeyBLImpl is obtained from the form's BL on every refresh instead of being
            // held in a field.
            TaxKeyBLImpl taxKeyBL = TaxKeyBLImpl.instance(getVoBL());
            for (TypSazby typSazby : TypSazby.values()) {
                WSFilters.WSFilter taxKeyFilter = taxKeyBL.getTaxKeyFilter(typUcOp, typSazby);
                getTaxKeyField(typSazby).getVOField().getSelector().setFilterGetter(()->taxKeyFilter);
            }
        }
    }

    /**
     * Maps each rate type to its combo; for example, SNIZENA2 maps to taxKeySniz2CVF.
     * refreshTaxKeysKomponents loops over all TypSazby.values(), so any constant without a case
     * here reaches the default and throws IllegalArgumentException during the refresh.
     */
    private WSComboVOField getTaxKeyField(TypSazby typSazby) {
        WSComboVOField taxKeyCVF;
        switch (typSazby) {
            case OSVOBOZENA:
                taxKeyCVF = this.taxKeyOsvCVF;
                break;
            case SNIZENA:
                taxKeyCVF = this.taxKeySnizCVF;
                break;
            case SNIZENA2:
                taxKeyCVF = this.taxKeySniz2CVF;
                break;
            case ZAKLADNI:
                taxKeyCVF = this.taxKeyZaklCVF;
                break;
            default:
                throw new IllegalArgumentException("Unknown tax key type: " + typSazby);
        }
        return taxKeyCVF;
    }

    /**
     * This method is called to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        this.bodyPN = new javax.swing.JPanel();
        this.hlavniLevyPN = new javax.swing.JPanel();
        this.kodLB = new cz.talretro.uiswing.component.WSLabel();
        this.kodTF = new cz.talretro.uiswing.component.WSTextField();
        this.nazvyFIs = new cz.talretro.uiswing.component.WSI18nCollapsableFlagsAndIcon();
        this.nazvyTFs = new cz.talretro.uiswing.component.WSI18nCollapsableTextFields();
        this.nazvyILs = new cz.talretro.uiswing.component.WSI18nCollapsableLabels();
        this.tabbedPane = new cz.talretro.uiswing.component.WSTabbedPane();
        this.zaklInfoPN = new javax.swing.JPanel();
        this.zaklInfoLevyPN = new javax.swing.JPanel();
        this.zauctovaniCardPN = new javax.swing.JPanel();
        this.danEvidPN = new javax.swing.JPanel();
        this.danEvidKLB = new cz.talretro.uiswing.component.WSLabel();
        this.danEvidKCB = new cz.talretro.uiswing.component.WSLokCiselnikCB();
        this.kodPlneniKDeLB = new cz.talretro.uiswing.component.WSLabel();
        this.kodPlneniKDeCB = new cz.talretro.uiswing.component.WSLokCiselnikCB();
        this.ucetnictviPN = new javax.swing.JPanel();
        this.jPanel1 = new javax.swing.JPanel();
        this.kodPlneniKCB = new cz.talretro.uiswing.component.WSLokCiselnikCB();
        this.kodPlneniKLB = new cz.talretro.uiswing.component.WSLabel();
        this.protiUcetVydejLB = new cz.talretro.uiswing.component.WSLabel();
        this.protiUcetVydejCVF = new cz.talretro.uiswing.component.WSComboVOField();
        this.protiUcetPrijemLB = new cz.talretro.uiswing.component.WSLabel();
        this.protiUcetPrijemCVF = new cz.talretro.uiswing.component.WSComboVOField();
        this.dphSnizUcetLB = new cz.talretro.uiswing.component.WSLabel();
        this.dphSnizUcetCVF = new cz.talretro.uiswing.component.WSComboVOField();
        this.dphSniz2UcetLB = new cz.talretro.uiswing.component.WSLabel();
        this.dphSniz2UcetCVF = new cz.talretro.uiswing.component.WSComboVOField();
        this.dphZaklUcetLB = new cz.talretro.uiswing.component.WSLabel();
        this.dphZaklUcetCVF = new cz.talretro.uiswing.component.WSComboVOField();
        this.taxKeyOsvLB = new cz.talretro.uiswing.component.WSLabel();
        this.taxKeyOsvCVF = new cz.talretro.uiswing.component.WSComboVOField();
        this.taxKeySniz2LB = new cz.talretro.uiswing.component.WSLabel();
        this.taxKeySniz2CVF = new cz.talretro.uiswing.component.WSComboVOField();
        this.taxKeySnizLB = new cz.talretro.uiswing.component.WSLabel();
        this.taxKeySnizCVF = new cz.talretro.uiswing.component.WSComboVOField();
        this.taxKeyZaklLB = new cz.talretro.uiswing.component.WSLabel();
        this.taxKeyZaklCVF = new cz.talretro.uiswing.component.WSComboVOField();
        this.modulyPN = new javax.swing.JPanel();
        this.modulFaLB = new cz.talretro.uiswing.component.WSLabel();
        this.modulPhlZavLB = new cz.talretro.uiswing.component.WSLabel();
        this.modulBanLB = new cz.talretro.uiswing.component.WSLabel();
        this.modulPokLB = new cz.talretro.uiswing.component.WSLabel();
        this.modulSklLB = new cz.talretro.uiswing.component.WSLabel();
        this.modulIntLB = new cz.talretro.uiswing.component.WSLabel();
        this.modulFavCH = new cz.talretro.uiswing.component.WSCheckBox();
        this.modulFapCH = new cz.talretro.uiswing.component.WSCheckBox();
        this.modulPhlCH = new cz.talretro.uiswing.component.WSCheckBox();
        this.modulZavCH = new cz.talretro.uiswing.component.WSCheckBox();
        this.modulBanPrijemCH = new cz.talretro.uiswing.component.WSCheckBox();
        this.modulBanVydejCH = new cz.talretro.uiswing.component.WSCheckBox();
        this.modulPokPrijemCH = new cz.talretro.uiswing.component.WSCheckBox();
        this.modulPokVydejCH = new cz.talretro.uiswing.component.WSCheckBox();
        this.modulSklPrijemCH = new cz.talretro.uiswing.component.WSCheckBox();
        this.modulSklVydejCH = new cz.talretro.uiswing.component.WSCheckBox();
        this.modulIntCH = new cz.talretro.uiswing.component.WSCheckBox();
        this.modulTxpTxzLB = new cz.talretro.uiswing.component.WSLabel();
        this.modulTxpCH = new cz.talretro.uiswing.component.WSCheckBox();
        this.modulTxzCH = new cz.talretro.uiswing.component.WSCheckBox();
        this.kodPlneniLB = new cz.talretro.uiswing.component.WSLabel();
        this.textyPN = new javax.swing.JPanel();
        this.popisLB = new cz.talretro.uiswing.component.WSLabel();
        this.popisTA = new cz.talretro.uiswing.component.WSTextArea();
        this.poznamLB = new cz.talretro.uiswing.component.WSLabel();
        this.poznamTA = new cz.talretro.uiswing.component.WSTextArea();
        this.spravaPN = new javax.swing.JPanel();
        this.spravaLevyPN = new javax.swing.JPanel();
        this.platiOdLB = new cz.talretro.uiswing.component.WSLabel();
        this.platiDoLB = new cz.talretro.uiswing.component.WSLabel();
        this.platiOdCVB = new cz.talretro.uiswing.component.WSComboVOBox();
        this.platiDoCVB = new cz.talretro.uiswing.component.WSComboVOBox();
        this.platiInfoLB = new cz.talretro.uiswing.component.WSLabel();

        this.bodyPN.setName("ePanel"); // NOI18N

        this.kodLB.setText("K\u00f3d: ");

        this.kodTF.setText("123456789012345");

        // With a null layout, each child of this panel, and of the other panels given null layouts
        // below, is placed only by its setBounds call. A child added without bounds stays
        // zero-sized and does not show.
        this.zaklInfoLevyPN.setLayout(null);

        // The card panel holds two cards keyed danEvid and ucetnictvi, added in that order;
        // refreshUctoVsDanEvidPanel switches between them by these exact strings.
        this.zauctovaniCardPN.setLayout(new java.awt.CardLayout());

        this.danEvidPN.setLayout(null);

        this.danEvidKLB.setText("Da\u0148ov\u00e1 evidence:");
        this.danEvidPN.add(this.danEvidKLB);
        this.danEvidKLB.setBounds(10, 20, 120, 20);
        this.danEvidPN.add(this.danEvidKCB);
        this.danEvidKCB.setBounds(130, 20, 120, 20);

        this.kodPlneniKDeLB.setText("K\u00f3d pln\u011bn\u00ed DPH: ");
        this.danEvidPN.add(this.kodPlneniKDeLB);
        this.kodPlneniKDeLB.setBounds(10, 40, 120, 20);
        this.danEvidPN.add(this.kodPlneniKDeCB);
        this.kodPlneniKDeCB.setBounds(130, 40, 120, 20);

        this.zauctovaniCardPN.add(this.danEvidPN, "danEvid");

        this.ucetnictviPN.setLayout(null);

        this.jPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder("Nastaven\u00ed \u00fa\u010dt\u016f"));
        this.jPanel1.setLayout(null);
        this.jPanel1.add(this.kodPlneniKCB);
        // kodPlneniKCB sits under its label (label at y=140, combo at y=162) and spans 240 px. The
        // account rows instead put label and combo side by side at x=10 and x=160.
        this.kodPlneniKCB.setBounds(10, 162, 240, 20);

        this.kodPlneniKLB.setText("K\u00f3d pln\u011bn\u00ed pro DPH");
        this.jPanel1.add(this.kodPlneniKLB);
        this.kodPlneniKLB.setBounds(10, 140, 164, 20);

        this.protiUcetVydejLB.setText("Proti\u00fa\u010det - v\u00fddej: ");
        this.jPanel1.add(this.protiUcetVydejLB);
        this.protiUcetVydejLB.setBounds(10, 15, 150, 20);

        this.jPanel1.add(this.protiUcetVydejCVF);
        this.protiUcetVydejCVF.setBounds(160, 15, 95, 20);

        this.protiUcetPrijemLB.setText("Proti\u00fa\u010det - p\u0159\u00edjem: ");
        this.jPanel1.add(this.protiUcetPrijemLB);
        this.protiUcetPrijemLB.setBounds(10, 35, 150, 20);

        this.jPanel1.add(this.protiUcetPrijemCVF);
        this.protiUcetPrijemCVF.setBounds(160, 35, 95, 20);

        this.dphSnizUcetLB.setText("Sn\u00ed\u017een\u00e1 sazba DPH:");
        this.jPanel1.add(this.dphSnizUcetLB);
        this.dphSnizUcetLB.setBounds(10, 55, 150, 20);

        this.jPanel1.add(this.dphSnizUcetCVF);
        this.dphSnizUcetCVF.setBounds(160, 55, 95, 20);

        this.dphSniz2UcetLB.setText("Sn\u00ed\u017een\u00e1 sazba DPH:");
        this.jPanel1.add(this.dphSniz2UcetLB);
        this.dphSniz2UcetLB.setBounds(10, 75, 150, 20);

        this.jPanel1.add(this.dphSniz2UcetCVF);
        this.dphSniz2UcetCVF.setBounds(160, 75, 95, 20);

        this.dphZaklUcetLB.setText("Z\u00e1kladn\u00ed sazba DPH:");
        this.jPanel1.add(this.dphZaklUcetLB);
        this.dphZaklUcetLB.setBounds(10, 95, 150, 20);

        this.jPanel1.add(this.dphZaklUcetCVF);
        this.dphZaklUcetCVF.setBounds(160, 95, 95, 20);

        this.taxKeyOsvLB.setText("Sn\u00ed\u017een\u00e1 sazba DPH:");
        this.jPanel1.add(this.taxKeyOsvLB);
        taxKeyOsvLB.setBounds(10, 55, 150, 20);

        this.jPanel1.add(this.taxKeyOsvCVF);
        taxKeyOsvCVF.setBounds(160, 55, 95, 20);

        this.taxKeySniz2LB.setText("Sn\u00ed\u017een\u00e1 sazba DPH:");
        this.jPanel1.add(this.taxKeySniz2LB);
        taxKeySniz2LB.setBounds(10, 75, 150, 20);

        this.jPanel1.add(this.taxKeySniz2CVF);
        taxKeySniz2CVF.setBounds(160, 75, 95, 20);

        this.taxKeySnizLB.setText("Z\u00e1kladn\u00ed sazba DPH:");
        this.jPanel1.add(this.taxKeySnizLB);
        taxKeySnizLB.setBounds(10, 95, 150, 20);

        this.jPanel1.add(this.taxKeySnizCVF);
        taxKeySnizCVF.setBounds(160, 95, 95, 20);

        this.taxKeyZaklLB.setText("Tax key z\u00e1kladn\u00ed:");
        this.jPanel1.add(this.taxKeyZaklLB);
        taxKeyZaklLB.setBounds(10, 114, 150, 20);

        this.jPanel1.add(this.taxKeyZaklCVF);
        taxKeyZaklCVF.setBounds(160, 114, 95, 20);

        this.ucetnictviPN.add(this.jPanel1);
        this.jPanel1.setBounds(5, 0, 270, 200);

        this.zauctovaniCardPN.add(this.ucetnictviPN, "ucetnictvi");

        this.zaklInfoLevyPN.add(this.zauctovaniCardPN);
        this.zauctovaniCardPN.setBounds(0, 0, 280, 198);

        // Module rows are 20 px apart from y=20 to y=140, with the tax-claim row placed at y=60
        // between receivables/payables and bank. Captions sit at x=10, and the two checkboxes of a
        // row sit at x=135 and x=235.
        this.modulyPN.setBorder(javax.swing.BorderFactory.createTitledBorder("Viditelnost v modulech:"));
        this.modulyPN.setLayout(null);

        this.modulFaLB.setText("Faktury: ");
        this.modulyPN.add(this.modulFaLB);
        this.modulFaLB.setBounds(10, 20, 120, 20);

        this.modulPhlZavLB.setText("Ost. z\u00fa\u010dt. vztahy:");
        this.modulyPN.add(this.modulPhlZavLB);
        this.modulPhlZavLB.setBounds(10, 40, 120, 20);

        this.modulBanLB.setText("Banka: ");
        this.modulyPN.add(this.modulBanLB);
        this.modulBanLB.setBounds(10, 80, 120, 20);

        this.modulPokLB.setText("Pokladna: ");
        this.modulyPN.add(this.modulPokLB);
        this.modulPokLB.setBounds(10, 100, 120, 20);

        this.modulSklLB.setText("Sklad: ");
        this.modulyPN.add(this.modulSklLB);
        this.modulSklLB.setBounds(10, 120, 120, 20);

        this.modulIntLB.setText("Intern\u00ed doklady:");
        this.modulyPN.add(this.modulIntLB);
        this.modulIntLB.setBounds(10, 140, 120, 20);

        this.modulFavCH.setText("vydan\u00e9");
        this.modulyPN.add(this.modulFavCH);
        this.modulFavCH.setBounds(135, 20, 90, 20);

        this.modulFapCH.setText("p\u0159ijat\u00e9");
        this.modulyPN.add(this.modulFapCH);
        this.modulFapCH.setBounds(235, 20, 80, 20);

        this.modulPhlCH.setText("pohled\u00e1vky");
        this.modulyPN.add(this.modulPhlCH);
        this.modulPhlCH.setBounds(135, 40, 100, 20);

        this.modulZavCH.setText("z\u00e1vazky");
        this.modulyPN.add(this.modulZavCH);
        this.modulZavCH.setBounds(235, 40, 90, 20);

        this.modulBanPrijemCH.setText("p\u0159\u00edjem");
        this.modulyPN.add(this.modulBanPrijemCH);
        this.modulBanPrijemCH.setBounds(135, 80, 90, 20);

        this.modulBanVydejCH.setText("v\u00fddej");
        this.modulyPN.add(this.modulBanVydejCH);
        this.modulBanVydejCH.setBounds(235, 80, 80, 20);

        this.modulPokPrijemCH.setText("p\u0159\u00edjem");
        this.modulyPN.add(this.modulPokPrijemCH);
        this.modulPokPrijemCH.setBounds(135, 100, 90, 20);

        this.modulPokVydejCH.setText("v\u00fddej");
        this.modulyPN.add(this.modulPokVydejCH);
        this.modulPokVydejCH.setBounds(235, 100, 80, 20);

        this.modulSklPrijemCH.setText("p\u0159\u00edjemky");
        this.modulyPN.add(this.modulSklPrijemCH);
        this.modulSklPrijemCH.setBounds(135, 120, 90, 20);

        this.modulSklVydejCH.setText("v\u00fddejky");
        this.modulyPN.add(this.modulSklVydejCH);
        this.modulSklVydejCH.setBounds(235, 120, 80, 20);

        this.modulIntCH.setText(" ");
        this.modulyPN.add(this.modulIntCH);
        this.modulIntCH.setBounds(135, 140, 90, 20);

        this.modulTxpTxzLB.setText("Uplatn\u011bn\u00ed dan\u011b:");
        this.modulyPN.add(this.modulTxpTxzLB);
        this.modulTxpTxzLB.setBounds(10, 60, 120, 20);

        this.modulTxpCH.setText("pohled\u00e1vky");
        this.modulyPN.add(this.modulTxpCH);
        this.modulTxpCH.setBounds(135, 60, 100, 20);

        this.modulTxzCH.setText("z\u00e1vazky");
        this.modulyPN.add(this.modulTxzCH);
        this.modulTxzCH.setBounds(235, 60, 90, 20);

        // valueChangeKodPlneniK replaces this design-time caption. LEADING places the text before
        // any icon the label may get.
        this.kodPlneniLB.setText("Automatick\u00fd vs ru\u010dn\u00ed k\u00f3d p\u0159enes");
        this.kodPlneniLB.setHorizontalTextPosition(javax.swing.SwingConstants.LEADING);

        // Horizontally, the left panel (280 px) and the module panel (325 px) sit side by side
        // with no gap, and kodPlneniLB fills the width above that pair after a container gap.
        // Vertically, both panels start 5 px down at fixed heights of 204 and 170, and kodPlneniLB
        // takes at least 16 px plus any remaining height.
        org.jdesktop.layout.GroupLayout zaklInfoPNLayout = new org.jdesktop.layout.GroupLayout(this.zaklInfoPN);
        this.zaklInfoPN.setLayout(zaklInfoPNLayout);
        zaklInfoPNLayout.setHorizontalGroup(
                zaklInfoPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                        .add(zaklInfoPNLayout.createSequentialGroup()
                                .add(zaklInfoPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING, false)
                                        .add(zaklInfoPNLayout.createSequentialGroup()
                                                .addContainerGap()
                                                .add(this.kodPlneniLB, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                        .add(org.jdesktop.layout.GroupLayout.LEADING, zaklInfoPNLayout.createSequentialGroup()
                                                .add(this.zaklInfoLevyPN, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 280, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                                .add(0, 0, 0)
                                                .add(this.modulyPN, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 325, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
                                .add(17, 17, 17))
        );
        zaklInfoPNLayout.setVerticalGroup(
                zaklInfoPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                        .add(zaklInfoPNLayout.createSequentialGroup()
                                .add(5, 5, 5)
                                .add(zaklInfoPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                                        .add(this.modulyPN, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 170, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                        .add(this.zaklInfoLevyPN, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 204, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                                .add(this.kodPlneniLB, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 16, Short.MAX_VALUE))
        );

        this.tabbedPane.addTab("Z\u00e1kl. informace", this.zaklInfoPN);

        this.textyPN.setLayout(null);

        this.popisLB.setText("Popis: ");
        this.textyPN.add(this.popisLB);
        this.popisLB.setBounds(15, 10, 80, 20);

        this.popisTA.setHorizontalScrollBarPolicy(javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        this.textyPN.add(this.popisTA);
        this.popisTA.setBounds(105, 10, 410, 60);

        this.poznamLB.setText("Pozn\u00e1mka: ");
        this.textyPN.add(this.poznamLB);
        this.poznamLB.setBounds(15, 75, 90, 20);

        this.poznamTA.setHorizontalScrollBarPolicy(javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        this.textyPN.add(this.poznamTA);
        this.poznamTA.setBounds(105, 75, 410, 60);

        this.tabbedPane.addTab("Texty", this.textyPN);

        this.spravaPN.setLayout(null);

        this.spravaLevyPN.setLayout(null);

        this.platiOdLB.setText("Plat\u00ed od: ");
        this.spravaLevyPN.add(this.platiOdLB);
        this.platiOdLB.setBounds(0, 40, 60, 20);

        this.platiDoLB.setText("Plat\u00ed do: ");
        this.spravaLevyPN.add(this.platiDoLB);
        this.platiDoLB.setBounds(270, 40, 60, 20);

        this.spravaLevyPN.add(this.platiOdCVB);
        this.platiOdCVB.setBounds(65, 40, 150, 20);

        this.spravaLevyPN.add(this.platiDoCVB);
        this.platiDoCVB.setBounds(335, 40, 150, 20);

        this.platiInfoLB.setText("<html>Platnost se ud\u00e1v\u00e1 v \u00fa\u010detn\u00edch obdob\u00edch, pro neomezenou platnost nechte pole nevypln\u011bn\u00e9.</html>");
        this.spravaLevyPN.add(this.platiInfoLB);
        this.platiInfoLB.setBounds(0, 0, 370, 30);

        this.spravaPN.add(this.spravaLevyPN);
        this.spravaLevyPN.setBounds(10, 5, 550, 60);

        this.tabbedPane.addTab("Spr\u00e1va", this.spravaPN);

        // The code label and name labels share the left column. The code field and the name text
        // fields (406 px), followed by the flag icons (60 px), form the right column. The tab pane
        // sits below them at a fixed 261 px height and stretches horizontally.
        org.jdesktop.layout.GroupLayout hlavniLevyPNLayout = new org.jdesktop.layout.GroupLayout(this.hlavniLevyPN);
        this.hlavniLevyPN.setLayout(hlavniLevyPNLayout);
        hlavniLevyPNLayout.setHorizontalGroup(
                hlavniLevyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                        .add(hlavniLevyPNLayout.createSequentialGroup()
                                .addContainerGap()
                                .add(hlavniLevyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                                        .add(this.tabbedPane, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .add(hlavniLevyPNLayout.createSequentialGroup()
                                                .add(hlavniLevyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                                                        .add(this.kodLB, 0, 1, Short.MAX_VALUE)
                                                        .add(this.nazvyILs, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 66, Short.MAX_VALUE))
                                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                                                .add(hlavniLevyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                                                        .add(hlavniLevyPNLayout.createSequentialGroup()
                                                                .add(this.nazvyTFs, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 406, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                                                                .add(this.nazvyFIs, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 60, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                                                        .add(this.kodTF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))))
                                .add(18, 18, 18))
        );
        hlavniLevyPNLayout.setVerticalGroup(
                hlavniLevyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                        .add(hlavniLevyPNLayout.createSequentialGroup()
                                .add(12, 12, 12)
                                .add(hlavniLevyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                                        .add(this.kodLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 20, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                        .add(this.kodTF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                                .add(hlavniLevyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                                        .add(this.nazvyILs, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 28, Short.MAX_VALUE)
                                        .add(hlavniLevyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING, false)
                                                .add(org.jdesktop.layout.GroupLayout.LEADING, this.nazvyFIs, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                .add(org.jdesktop.layout.GroupLayout.LEADING, this.nazvyTFs, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                                .add(this.tabbedPane, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 261, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                .addContainerGap())
        );

        // bodyPN fills the form's width, with 644 px as its preferred and minimum width.
        org.jdesktop.layout.GroupLayout bodyPNLayout = new org.jdesktop.layout.GroupLayout(this.bodyPN);
        this.bodyPN.setLayout(bodyPNLayout);
        bodyPNLayout.setHorizontalGroup(
                bodyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                        .add(this.hlavniLevyPN, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 644, Short.MAX_VALUE)
        );
        bodyPNLayout.setVerticalGroup(
                bodyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                        .add(this.hlavniLevyPN, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        // The form keeps bodyPN at its preferred height and puts a gap of at least 15 px below it,
        // which takes up any extra height.
        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                        .add(this.bodyPN, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                        .add(layout.createSequentialGroup()
                                .add(this.bodyPN, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                .addContainerGap(15, Short.MAX_VALUE))
        );
    }//GEN-END:initComponents

    /**
     * Standalone entry point that only passes this class to createAndShowFormPreview; nothing else
     * in the class calls it.
     */
    public static void main(String args[]) {
        createAndShowFormPreview(TypUcOpE.class);
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JPanel bodyPN;
    /**
     * danEvidKCB and danEvidKLB, the account combos and the tax-key combos are protected, so
     * subclasses can reach them. Every other generated field is private.
     */
    protected cz.talretro.uiswing.component.WSLokCiselnikCB danEvidKCB;
    protected cz.talretro.uiswing.component.WSLabel danEvidKLB;
    private javax.swing.JPanel danEvidPN;
    protected cz.talretro.uiswing.component.WSComboVOField dphSniz2UcetCVF;
    private cz.talretro.uiswing.component.WSLabel dphSniz2UcetLB;
    protected cz.talretro.uiswing.component.WSComboVOField dphSnizUcetCVF;
    private cz.talretro.uiswing.component.WSLabel dphSnizUcetLB;
    protected cz.talretro.uiswing.component.WSComboVOField dphZaklUcetCVF;
    private cz.talretro.uiswing.component.WSLabel dphZaklUcetLB;
    private javax.swing.JPanel hlavniLevyPN;
    private javax.swing.JPanel jPanel1;
    private cz.talretro.uiswing.component.WSLabel kodLB;
    private cz.talretro.uiswing.component.WSLokCiselnikCB kodPlneniKCB;
    private cz.talretro.uiswing.component.WSLokCiselnikCB kodPlneniKDeCB;
    private cz.talretro.uiswing.component.WSLabel kodPlneniKDeLB;
    private cz.talretro.uiswing.component.WSLabel kodPlneniKLB;
    private cz.talretro.uiswing.component.WSLabel kodPlneniLB;
    private cz.talretro.uiswing.component.WSTextField kodTF;
    private cz.talretro.uiswing.component.WSLabel modulBanLB;
    private cz.talretro.uiswing.component.WSCheckBox modulBanPrijemCH;
    private cz.talretro.uiswing.component.WSCheckBox modulBanVydejCH;
    private cz.talretro.uiswing.component.WSLabel modulFaLB;
    private cz.talretro.uiswing.component.WSCheckBox modulFapCH;
    private cz.talretro.uiswing.component.WSCheckBox modulFavCH;
    private cz.talretro.uiswing.component.WSCheckBox modulIntCH;
    private cz.talretro.uiswing.component.WSLabel modulIntLB;
    private cz.talretro.uiswing.component.WSCheckBox modulPhlCH;
    private cz.talretro.uiswing.component.WSLabel modulPhlZavLB;
    private cz.talretro.uiswing.component.WSLabel modulPokLB;
    private cz.talretro.uiswing.component.WSCheckBox modulPokPrijemCH;
    private cz.talretro.uiswing.component.WSCheckBox modulPokVydejCH;
    private cz.talretro.uiswing.component.WSLabel modulSklLB;
    private cz.talretro.uiswing.component.WSCheckBox modulSklPrijemCH;
    private cz.talretro.uiswing.component.WSCheckBox modulSklVydejCH;
    private cz.talretro.uiswing.component.WSCheckBox modulTxpCH;
    private cz.talretro.uiswing.component.WSLabel modulTxpTxzLB;
    private cz.talretro.uiswing.component.WSCheckBox modulTxzCH;
    private cz.talretro.uiswing.component.WSCheckBox modulZavCH;
    private javax.swing.JPanel modulyPN;
    private cz.talretro.uiswing.component.WSI18nCollapsableFlagsAndIcon nazvyFIs;
    private cz.talretro.uiswing.component.WSI18nCollapsableLabels nazvyILs;
    private cz.talretro.uiswing.component.WSI18nCollapsableTextFields nazvyTFs;
    private cz.talretro.uiswing.component.WSComboVOBox platiDoCVB;
    private cz.talretro.uiswing.component.WSLabel platiDoLB;
    private cz.talretro.uiswing.component.WSLabel platiInfoLB;
    private cz.talretro.uiswing.component.WSComboVOBox platiOdCVB;
    private cz.talretro.uiswing.component.WSLabel platiOdLB;
    private cz.talretro.uiswing.component.WSLabel popisLB;
    private cz.talretro.uiswing.component.WSTextArea popisTA;
    private cz.talretro.uiswing.component.WSLabel poznamLB;
    private cz.talretro.uiswing.component.WSTextArea poznamTA;
    protected cz.talretro.uiswing.component.WSComboVOField protiUcetPrijemCVF;
    private cz.talretro.uiswing.component.WSLabel protiUcetPrijemLB;
    protected cz.talretro.uiswing.component.WSComboVOField protiUcetVydejCVF;
    private cz.talretro.uiswing.component.WSLabel protiUcetVydejLB;
    private javax.swing.JPanel spravaLevyPN;
    private javax.swing.JPanel spravaPN;
    private cz.talretro.uiswing.component.WSTabbedPane tabbedPane;
    private javax.swing.JPanel textyPN;
    /**
     * The tax-key fields use the imported short type names, unlike the fully qualified
     * declarations around them; getTaxKeyField returns them by rate type.
     */
    protected WSComboVOField taxKeyOsvCVF;
    private WSLabel taxKeyOsvLB;
    protected WSComboVOField taxKeySniz2CVF;
    private WSLabel taxKeySniz2LB;
    protected WSComboVOField taxKeySnizCVF;
    private WSLabel taxKeySnizLB;
    protected WSComboVOField taxKeyZaklCVF;
    private WSLabel taxKeyZaklLB;
    private javax.swing.JPanel ucetnictviPN;
    private javax.swing.JPanel zaklInfoLevyPN;
    private javax.swing.JPanel zaklInfoPN;
    private javax.swing.JPanel zauctovaniCardPN;
    // End of variables declaration//GEN-END:variables
}

/*
 * Lets the user settle the document held in `kasa` by splitting its total among payment forms, one
 * tab per FormaUhradyCis returned by the helper for the document currency. init builds the service
 * and business objects from the owning DoklFakEB and reloads the document; initComponents then
 * creates a FuPanel subclass per form, attaches already stored FormaUhrady records and builds the
 * read-only summary. Edits flow from field focus-loss listeners through changeVoValue into the
 * records, and refreshAllPanels reads them back through ProdejkaHelper sums to redraw amounts and
 * the change due. accept collects the entered records, validates them, optionally charges a card
 * through the payment terminal, then saves them and stores any rounding change before closing.
 */
package cz.talretro.uiswing.form.dok;

import cz.talretro.cad.CADOperationProcessor;
import cz.talretro.config.WSConfig;
import cz.talretro.config.WSValSetting;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSPostValidationResultEvent;
import cz.talretro.service.WSValidationConstants;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.dok.impl.DoklFakBLImpl;
import cz.talretro.service.dok.impl.FormaUhradyBLImpl;
import cz.talretro.service.dok.impl.ProdejkaHelper;
import cz.talretro.service.util.MathBL;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSButton;
import cz.talretro.uiswing.component.WSCheckBox;
import cz.talretro.uiswing.component.WSCurrencyField;
import cz.talretro.uiswing.component.WSDoubleField;
import cz.talretro.uiswing.component.WSIntegerField;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSTabbedPane;
import cz.talretro.uiswing.component.WSTextField;
import cz.talretro.uiswing.component.WSValComponentSupport;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.WSFormWindowAPI;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.dialog.WSWizardForm;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSMath;
import cz.talretro.util.WSOSUtil;
import cz.talretro.util.WSUIUtil;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.dok.FormaUhrady;
import cz.talretro.vo.dok.FormaUhradyCis;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.AbstractDocument;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Pultik pro zaplaceni prodejky
 *
 */
public class ProdejkaUhraditWizard2 extends WSWizardForm {

    private static final Logger LOG = LoggerFactory.getLogger(ProdejkaUhraditWizard2.class);
    /**
     * Preferred width of each FuLabel tab component; macOS gets the narrower value because its
     * tabs are placed on top instead of on the left.
     */
    private static final int TAB_BAR_WIDTH = 200;
    private static final int TAB_BAR_MACOS_WIDTH = 150;
    /**
     * Width of the rigid spacer between each summary label and its field, keeping the three
     * summary rows aligned.
     */
    private static final int BOTTOM_LABELS_SPACE = 28;

    /**
     * Multipliers applied to the component's current font size, e.g. a 12pt base font times 1.6
     * gives 19.2pt; each has a smaller macOS variant.
     */
    private static final float TITLE_FONT_SIZE = 1.6f;
    private static final float TITLE_FONT_SIZE_MACOS = 1.4f;
    private static final float CASTKA_FONT_SIZE = 1.4f;
    private static final float CASTKA_FONT_SIZE_MACOS = 1.2f;
    private static final float ERROR_FONT_SIZE = 1.2f;
    private static final float ERROR_FONT_SIZE_MACOS = 1.1f;

    /**
     * Icons for the add-row and remove-row buttons of CeninaSubPanel.
     */
    private static final Icon PLUS_ICON =
            WSUIUtil.createImageIcon("win/i18nPlus.png");

    private static final Icon MINUS_ICON =
            WSUIUtil.createImageIcon("win/i18nMinus.png");

    /**
     * Fixed 32x32 size used as minimum, preferred and maximum size of the row buttons, so the flow
     * layout cannot stretch or squeeze them.
     */
    private static final Dimension BUTTON_SIZE = new Dimension(
            Math.round(32f), Math.round(32f));

    /**
     * Owning form; assigned only when the owner is a DoklFakEB, and its VO id identifies the
     * document that is loaded and saved against.
     */
    private DoklFakEB doklEB;
    /**
     * Created in init and closed in dispose; uhradaBL and kasaBL are both obtained from it.
     */
    private WSBaseService service;
    private DoklFakBLImpl kasaBL;
    private FormaUhradyBLImpl uhradaBL;
    /**
     * Document reloaded by primary key in init; every total, rounding code and currency check in
     * this dialog reads it.
     */
    private DoklFak kasa;
    private ProdejkaHelper helper;
    private WSTabbedPane tabbedPN;
    /**
     * LinkedHashMap so iteration follows the order the payment forms were loaded, which is also
     * the tab order; lookups by FormaUhradyCis rely on its equals/hashCode.
     */
    private Map<FormaUhradyCis, FuPanel> panels;
    /**
     * Records stored before the dialog opened; accept removes the ones still entered and hands the
     * remainder to saveUhradyKasy as its second argument.
     */
    private List<FormaUhrady> oldFus;
    private WSCurrencyField platilCF;
    private WSCurrencyField platitCF;
    private WSCurrencyField vratitCF;
    private JLabel vratitLB;
    private WSCheckBox tisknoutCH;
    /**
     * Card terminal handling in accept runs only when this has been set through the setter.
     */
    private CADOperationProcessor cadOperationProcessor;

    public ProdejkaUhraditWizard2(WSGUIPanel gui, WSFormPane owner, String title) {
        super(gui, owner, title);
        // Must run after super so getOwnerForm returns the owner passed in.
        init();
    }

    private void init() {
        setResizable(true);
        setPreferredSize(new Dimension(1000, 500));

        // Without a DoklFakEB owner none of the service, helper or document fields are assigned.
        if (getOwnerForm() instanceof DoklFakEB) {
            doklEB = (DoklFakEB) getOwnerForm();
            service = new WSBaseService(UctoFormConstants.FAV_PRODEJKY_PLATBY_ID, null, doklEB.getUctoProject());
            uhradaBL = (FormaUhradyBLImpl) service.getMasterVoBL();
            kasaBL = (DoklFakBLImpl) uhradaBL.getVoBL(UctoFormConstants.FAV_PRODEJKY_ID);
            helper = new ProdejkaHelper(uhradaBL);

            // The document is read fresh from the DAO; on failure the dialog is interrupted and no
            // components are built.
            try {
                kasa = kasaBL.findByPk(doklEB.getVo().getId());
            } catch (WSDaoException ex) {
                interrupt(ex);
                return;
            }
        }

        // Order matters: refreshAllPanels iterates panels and writes the summary fields, both of
        // which are created only by initComponents.
        initComponents();

        refreshAllPanels();
    }

    /**
     * Binds Alt plus the first character of the upper-cased code that no earlier form or dialog
     * button has taken, e.g. code "hk" becomes "HK" and, with 'H' already used, Alt+K is bound.
     * The char value serves as key code, which matches the KeyEvent VK codes for letters and
     * digits. The character is added to used, so later forms skip it; if every character is taken,
     * the form gets no shortcut.
     */
    private void initShortcut(FormaUhradyCis fuc, FuPanel panel, Set<Integer> used) {
        InputMap inputMap = getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
        ActionMap actionMap = getActionMap();

        String kod = normalizeKod(fuc.getKod());
        if (kod == null) {
            return;
        }

        for (int i = 0; i < kod.length(); i++) {
            int keyCode = kod.charAt(i);
            if (used.contains(keyCode)) {
                continue;
            }
            // The action is registered under the whole normalized code, which is the same key the
            // action later compares against each panel's code.
            Action action = createFormaUhradyAction(kod);
            actionMap.put(kod, action);

            inputMap.put(KeyStroke.getKeyStroke(keyCode, KeyEvent.ALT_DOWN_MASK), kod);
            used.add(keyCode);
            panel.setDisplayMnemonic(keyCode);

            // The tooltip names the form and the single character chosen for its shortcut.
            String key = kod.substring(i, i + 1);
            panel.setToolTipText(getLabelText(
                    "prodejkaFucShortcut", new Object[] { fuc.getNazev(), key }));
            break;
        }
    }

    /**
     * Upper-cases and trims the code, returning null for null or blank input; used on both sides
     * of the shortcut match so they compare equally.
     */
    private String normalizeKod(String kod) {
        return StringUtils.trimToNull(StringUtils.upperCase(kod));
    }

    /**
     * Finds the panel whose normalized code equals key. If that tab is already selected,
     * setSelectedComponent would fire no change event, so formaUhradyTabSelected is called
     * directly to still run focus, auto-fill and refresh; otherwise selecting the tab lets the
     * ChangeListener do it. Only the first matching panel is handled.
     */
    private Action createFormaUhradyAction(final String key) {
        return new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                for (FuPanel fuPN : panels.values()) {
                    if (!key.equals(normalizeKod(fuPN.getFuc().getKod()))) {
                        continue;
                    }
                    if (fuPN.equals(tabbedPN.getSelectedComponent())) {
                        formaUhradyTabSelected(fuPN);
                    } else {
                        tabbedPN.setSelectedComponent(fuPN);
                    }
                    break;
                }
            }
        };
    }

    public void setCadOperationProcessor(CADOperationProcessor cadOperationProcessor) {
        this.cadOperationProcessor = cadOperationProcessor;
    }

    /**
     * Decides whether totals and digit settings use the foreign-currency fields of the document.
     */
    private boolean isKasaCiziMena() {
        return ((UctoProject) getGui().getProject()).isCiziMena(kasa.getMena());
    }

    /**
     * Loads stored payment records whose doklFak equals the document; a DAO error interrupts and
     * yields an empty list, so the dialog then treats the document as having no prior payments.
     */
    private List<FormaUhrady> loadExistFormyUhrady() {
        try {
            return uhradaBL.readTO(WSFilters.eq("doklFak", kasa));
        } catch (WSDaoException ex) {
            interrupt(ex);
            return new ArrayList<>();
        }
    }

    /**
     * Collects the configured window-level mnemonics of the finish, print, reset and pay-remainder
     * controls, so initShortcut does not reuse those keys for payment forms; names without a
     * configured mnemonic are skipped.
     */
    private Set<Integer> usedKeys() {
        Set<Integer> keys = new HashSet<>();

        String[] itemNames = { "wizDokoncit", "prodejkaPnTisknout",
                "prodejkaPnVynulovat", "prodejkaPnUhradZbytek" };

        for (String itemName : itemNames) {
            Integer mnemonic = WSConfig.getMnemonic(JComponent.WHEN_IN_FOCUSED_WINDOW, itemName);
            if (mnemonic != null) {
                keys.add(mnemonic);
            }
        }

        return keys;
    }

    private void initComponents() {
        WSButton finishButton = getFinishButton();
        finishButton.setToolTipText(getLabelText("prodejkaDokoncit"));

        setVelikostComp(finishButton, true);
        setVelikostComp(getCancelButton(), true);

        // A mutable copy, since initShortcut adds every key it assigns.
        Set<Integer> used = new HashSet<>(usedKeys());

        tabbedPN = new WSTabbedPane();
        // Tabs go on the left except on macOS, where they are placed on top.
        tabbedPN.setTabPlacement(WSOSUtil.isMac() ? SwingConstants.TOP : SwingConstants.LEFT);
        tabbedPN.setFont(tabbedPN.getFont().deriveFont(Font.BOLD, tabbedPN.getFont().getSize2D() * TITLE_FONT_SIZE));

        List<FormaUhradyCis> fucs;
        try {
            // On failure to load the payment forms, construction stops before panels exist.
            fucs = helper.loadFormyUhradyCis(kasa.getMena());
        } catch (WSDaoException e) {
            interrupt(e);
            return;
        }

        panels = new LinkedHashMap<>();
        // Each form gets its panel and tab label; addFuc ignores a form that already has a panel.
        for (FormaUhradyCis fuc : fucs) {
            FuLabel lbl = new FuLabel(fuc);
            FuPanel pn = createPanel(fuc).setLabel(lbl);

            initShortcut(fuc, pn, used);
            addFuc(fuc, pn);
        }

        // Stored records have their change amount cleared and are marked dirty so the cleared
        // value counts as a modification; accept later obtains change amounts through
        // helper.getUhradyVcVratit.
        oldFus = loadExistFormyUhrady();
        for (FormaUhrady fu : oldFus) {
            if (fu.getVratit() != 0) {
                fu.setVratit(0);
                fu.setDirty(true);
            }

            // A stored record whose form has no panel is not shown but stays in oldFus.
            FuPanel panel = panels.get(fu.getFormaUhradyCis());
            if (panel != null) {
                panel.addFormaUhrady(fu);
            }
        }

        // Opens the first tab, in load order, with a positive amount; if none has one, the default
        // selection stays.
        for (FuPanel fuPN : panels.values()) {
            if (fuPN.getCastkaUhrady() > 0) {
                tabbedPN.setSelectedComponent(fuPN);
                break;
            }
        }

        JPanel mainPN = new JPanel(new BorderLayout());
        mainPN.add(tabbedPN, BorderLayout.CENTER);
        mainPN.add(createSumaPanel(), BorderLayout.PAGE_END);
        putPanel(mainPN);

        // The print checkbox defaults to the document type's automatic-print flag; without a type
        // it stays unchecked.
        if (null != kasa.getTypDokl()) {
            tisknoutCH.setSelected(kasa.getTypDokl().isTiskAutomat());
        }

        // Added last so the selections made during setup do not trigger auto-fill or refresh
        // before the summary panel exists.
        tabbedPN.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                formaUhradyTabSelected(tabbedPN.getSelectedComponent());
            }
        });
    }

    /**
     * Runs on every tab change or shortcut: focuses the tab, lets a panel with pending auto-fill
     * take the remaining amount once, then redraws all totals.
     */
    private void formaUhradyTabSelected(Component selectedTab) {
        selectedTab.requestFocus();

        if (selectedTab instanceof FuPanel && ((FuPanel) selectedTab).isFillAutomatickyDataPossible()) {
            ((FuPanel) selectedTab).fillAutomatickyData();
        }

        refreshAllPanels();
    }

    /**
     * The tab is added with the code as title, then its header is replaced by the panel's FuLabel
     * at the same index; addTab must come first so the index exists.
     */
    private void addFuc(FormaUhradyCis fuc, FuPanel pn) {
        if (panels.get(fuc) == null) {
            int index = tabbedPN.getTabCount();
            tabbedPN.addTab(fuc.getKod(), null, pn, pn.getToolTipText());
            tabbedPN.setTabComponentAt(index, pn.label);
            panels.put(fuc, pn);
        }
    }

    /**
     * Builds three read-only rows (to pay, paid, change or remainder) plus the print checkbox;
     * refreshAllPanels fills the fields and switches the change label text.
     */
    private JPanel createSumaPanel() {
        JPanel sumaPN = new JPanel();
        sumaPN.setLayout(new BoxLayout(sumaPN, BoxLayout.PAGE_AXIS));

        JLabel platilLB = new WSLabel("Placeno:");
        JLabel platitLB = new WSLabel("K zaplacení:");
        vratitLB = new WSLabel("Vrátit:");

        platilCF = new WSCurrencyField(10);
        platitCF = new WSCurrencyField(10);
        vratitCF = new WSCurrencyField(10);

        setVelikostComp(platilLB);
        setVelikostComp(platitLB);
        setVelikostComp(vratitLB);

        setVelikostComp(platilCF);
        setVelikostComp(platitCF);
        setVelikostComp(vratitCF);

        platilCF.setEditable(false);
        platitCF.setEditable(false);
        vratitCF.setEditable(false);

        tisknoutCH = new WSCheckBox("Tisknout");
        // The checkbox is not focusable, so it is toggled by mouse or its configured shortcut and
        // never steals focus from amount fields.
        WSUIUtil.initButtonsProps(tisknoutCH, JComponent.WHEN_IN_FOCUSED_WINDOW, "prodejkaPnTisknout", true);
        tisknoutCH.setSelected(false);
        tisknoutCH.setFocusable(false);

        JPanel platilPN = new JPanel(new FlowLayout(FlowLayout.LEFT, 8, 0));
        JPanel platitPN = new JPanel(new FlowLayout(FlowLayout.LEFT, 8, 0));
        JPanel vratitPN = new JPanel(new FlowLayout(FlowLayout.LEFT, 8, 0));

        platilPN.add(platilLB);
        platilPN.add(Box.createRigidArea(new Dimension(BOTTOM_LABELS_SPACE, 1)));
        platilPN.add(platilCF);

        platitPN.add(platitLB);
        platitPN.add(Box.createRigidArea(new Dimension(BOTTOM_LABELS_SPACE, 1)));
        platitPN.add(platitCF);

        vratitPN.add(vratitLB);
        vratitPN.add(Box.createRigidArea(new Dimension(BOTTOM_LABELS_SPACE, 1)));
        vratitPN.add(vratitCF);
        vratitPN.add(Box.createRigidArea(new Dimension(BOTTOM_LABELS_SPACE + 2, 1)));
        vratitPN.add(tisknoutCH);

        sumaPN.add(platitPN);
        sumaPN.add(platilPN);
        sumaPN.add(vratitPN);

        return sumaPN;
    }

    /**
     * Chooses the panel class from the form's getFormaUhrK string; cash in a foreign currency gets
     * the two-currency HotovZahrPanel. Any other string throws IllegalArgumentException, which
     * aborts building the dialog.
     */
    private FuPanel createPanel(FormaUhradyCis fuc) {
        String formaUhrK = fuc.getFormaUhrK();
        if ("formaUhr.hotove".equals(formaUhrK)) {
            if (uhradaBL.getUctoProject().isCiziMena(fuc.getMena())) {
                return new HotovZahrPanel(fuc);
            } else {
                return new HotovPanel(fuc);
            }
        } else if ("formaUhr.platKart".equals(formaUhrK)) {
            return new KartaPanel(fuc);
        } else if ("formaUhr.cenina".equals(formaUhrK) ||
                "formaUhr.sek".equals(formaUhrK)) {
            return new CeninaPanel(fuc);
        } else if ("formaUhr.prevod".equals(formaUhrK)) {
            return new PrevodPanel(fuc);
        } else if ("formaUhr.jina".equals(formaUhrK) || "formaUhr.slozenka".equals(formaUhrK) ||
                "formaUhr.zapocet".equals(formaUhrK) || "formaUhr.dobirka".equals(formaUhrK)) {
            return new JinaPanel(fuc);
        }

        throw new IllegalArgumentException("Neznama forma uhrady " + fuc.getKod() + ":" + fuc.getFormaUhrK());
    }

    /**
     * Returns the document total after the helper applies the entered records, using the foreign
     * or base sum per isKasaCiziMena. The selected tab's record is added even when its amount is
     * zero, so the calculation also sees the currently chosen form; the contains check avoids
     * adding it twice.
     */
    private double vypoctiCastkyUhrad() {
        List<FormaUhrady> uhrady = getZadaneUhrady();

        for (FuPanel fuPanel : panels.values()) {
            if (tabbedPN.getSelectedComponent().equals(fuPanel) && !uhrady.contains(fuPanel.fu)) {
                uhrady.add(fuPanel.fu);
            }
        }

        DoklFak doklFak = helper.calcKasaValue(kasa, uhrady);
        return getKasaSumCelkem(doklFak);
    }

    private double getKasaSumCelkem(DoklFak d) {
        return isKasaCiziMena() ? d.getSumCelkemMen() : d.getSumCelkem();
    }

    /**
     * Fraction digits from the validation setting of the relevant sum property, falling back to 2
     * when none is configured.
     */
    private int getMaxDecimalDigits() {
        WSValSetting vs = kasaBL.getValidationSetting(isKasaCiziMena() ? "sumCelkemMen" : "sumCelkem");
        return vs != null ? vs.getDigits() : 2;
    }

    @Override
    public WSFormWindowAPI showForm() {
        // Deferred with invokeLater so the focus request runs after the window has been shown; a
        // focus request on an invisible window would have no effect.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                if (tabbedPN.getSelectedComponent() != null) {
                    tabbedPN.getSelectedComponent().requestFocus();
                }
            }
        });
        return super.showForm();
    }

    @Override
    public void dispose() {
        // The service is closed after the window is disposed; it is null when the owner was not a
        // DoklFakEB.
        super.dispose();
        if (service != null) {
            service.close();
        }
    }

    @Override
    protected void accept() {
        List<FormaUhrady> uhrady = getZadaneUhrady();

        // When the document is still underpaid and has its own default form, the user may add the
        // remainder to that form's panel, e.g. total 500 with 300 paid adds 200 to that record.
        // showConfirm returning 0 means yes; any other answer leaves accept without saving.
        double zbyvaZaplatit = getZbyvaZaplatit();
        if (zbyvaZaplatit > 0 && kasa.getFormaUhradyCis() != null) {
            String msg = getMessage("prodejkaPnDokladNeuhrazenChcetePouzitFormuUhradyZKasy",
                    "Doklad stále není uhrazen. Chcete jej uhradit formou úhrady z prodejní kasy (%p)?",
                    new Object[] { kasa.getFormaUhradyCis().getKod() });

            if (0 != WSHlaseni.showConfirm(msg, JOptionPane.YES_NO_OPTION)) {
                return;
            }

            FuPanel panel = panels.get(kasa.getFormaUhradyCis());
            if (panel != null) {
                FormaUhrady fu = panel.getFormaUhrady();
                changeVoValue(fu, "castka", fu.getCastka() + zbyvaZaplatit);
                refreshAllPanels();
                if (!uhrady.contains(fu)) {
                    uhrady.add(fu);
                }
            }
        }

        try {
            // The list is rebuilt from the panels, with change amounts filled in by the helper; a
            // business error interrupts and stops accept.
            uhrady = helper.getUhradyVcVratit(kasa, getZadaneUhrady());
        } catch (WSBusinessException e) {
            interrupt(e);
            return;
        }

        // Validate all inputs.
        if (!validateData(uhrady)) {
            // Not Ok.
            return;
        }

        // Only the first card record is sent to the terminal, and only when a processor has been
        // set and the amount is positive.
        FormaUhrady uhradaKartou = getZadanaUhradaKartou(uhrady);
        if (uhradaKartou != null && cadOperationProcessor != null) {
            double zbyva = uhradaKartou.getCastka();
            int formIdForEet = kasaBL.getFormIdForEet();
            int id = kasa.getId();

            if (zbyva > 0L) {
                PlatebniTerminalController ctrl = new PlatebniTerminalController(doklEB, cadOperationProcessor);
                PlatebniTerminalController.OperationStatus status = ctrl.provedPlatbu(zbyva, kasa.getVarSym(), formIdForEet, id);

                PlatebniTerminalController.OperationStatus lastStatus = null;
                // On timeout the terminal is asked for its last transaction. A successful one
                // matching the amount and variable symbol is accepted with an info message; a
                // successful one that differs needs the user's confirmation, and a refusal aborts
                // accept.
                if (status.isTimeout()) {
                    lastStatus = ctrl.zjistiPosledniTransakci(formIdForEet, id);
                    if (lastStatus.isSuccess()) {
                        if (isPlatbaShodna(zbyva, lastStatus.getAmount(), kasa.getVarSym(), lastStatus.getInvoiceNumber())) {
                            WSHlaseni.showInfo(getMessage("komPlatTerminalAutoOvereni", "Došlo k přerušení komunikace s terminálem. " +
                                    "Platba byla automaticky úspěšně ověřena."));
                        } else {
                            String msg = getMessage("komPlatTerminalNeoverenDokoncit",
                                    "Poslední úspěšně provedená transakce se neshoduje s aktuální platbou. " +
                                            "Přejete si označit platbu jako úspěšnou?");
                            if (JOptionPane.YES_OPTION != WSHlaseni.showConfirm(msg, JOptionPane.YES_NO_OPTION)) {
                                // odpovedel NE
                                return;
                            }
                        }
                    }
                }

                // Success is judged by the last-transaction status when one was queried, otherwise
                // by the payment status; e.g. timeout followed by a successful matching query
                // continues, while a failed query shows the error with the original payment's
                // messages.
                if (lastStatus == null ? !status.isSuccess() : !lastStatus.isSuccess()) {
                    PlatebniTerminalController.showTerminalError(this, status.getMsg(), status.getTerminalMsg());
                    return;
                }

                // The card number reported by the terminal is stored trimmed, with blank becoming
                // null.
                uhradaKartou.setCisloKarty(StringUtils.trimToNull(status.getCardNumber()));
            }
        }

        // Records are saved before rounding is applied; the document is updated only when
        // applyZaokrouhleniFromUhrady reports a change.
        saveUhradyIfNeeded(uhrady);

        boolean isChanged = helper.applyZaokrouhleniFromUhrady(kasa, uhrady);
        if (isChanged) {
            try {
                kasaBL.update(kasa);
            } catch (WSDaoException e) {
                interrupt(e);
            }
        }

        // Reached only when no step above returned early.
        super.accept();
    }

    /**
     * Amounts compared with WSMath.eq and invoice numbers compared after trimming, so two blank
     * numbers count as equal.
     */
    private boolean isPlatbaShodna(double d1, double d2, String inv1, String inv2) {
        return WSMath.eq(d1, d2) && StringUtils.equals(StringUtils.trimToNull(inv1), StringUtils.trimToNull(inv2));
    }

    private FormaUhrady getZadanaUhradaKartou(List<FormaUhrady> uhrady) {
        for (FormaUhrady fu : uhrady) {
            if ("formaUhr.platKart".equals(fu.getFormaUhradyCis().getFormaUhrK())) {
                return fu;
            }
        }
        return null;
    }

    /**
     * After removeAll, oldFus holds only stored records that are no longer entered (matched by
     * FormaUhrady equals); both lists go to saveUhradyKasy for the document id.
     */
    private void saveUhradyIfNeeded(List<FormaUhrady> uhrady) {
        try {
            oldFus.removeAll(uhrady);
            uhradaBL.saveUhradyKasy(uhrady, oldFus, doklEB.getVo().getId(), false);
        } catch (WSDaoException ex) {
            interrupt(ex);
        }
    }

    /**
     * Checks run in order and the first failure stops: rounding of every panel's input, helper
     * amount check, helper change check, per-record BL validation (failure selects and focuses the
     * offending tab), then a confirmation when the document is still underpaid. The unpaid
     * remainder is computed before the record loop.
     */
    private boolean validateData(List<FormaUhrady> uhrady) {
        if (!validateCastka(panels)) {
            return false;
        }

        try {
            helper.validateCastka(uhrady, kasa);
        } catch (WSBusinessException e) {
            WSHlaseni.showError(e.getMessage());
            return false;
        }

        try {
            helper.validateVratit(uhrady);
        } catch (WSBusinessException e) {
            WSHlaseni.showError(e.getMessage());
            return false;
        }

        double zbyva = getZbyvaZaplatit();
        for (FormaUhrady fu : uhrady) {
            try {
                uhradaBL.validate(fu);
            } catch (WSValidationException ex) {
                FuPanel fup = panels.get(fu.getFormaUhradyCis());
                tabbedPN.setSelectedComponent(fup);
                fup.requestFocus();
                WSHlaseni.showWarning(ex.getLocalizedMessage());
                return false;
            } catch (WSDaoException ex) {
                interrupt(ex);
            }
        }

        if (zbyva > 0) {
            String msg = getMessage("prodejkaPnDokladNeuhrazen",
                    "Doklad stále není uhrazen. Opravdu jej chcete zavřít?");
            if (WSHlaseni.showConfirm(msg, JOptionPane.YES_NO_OPTION) != 0) {
                return false;
            }
        }

        return true;
    }

    /**
     * Uses each panel's own isValidInput; for foreign cash the message shows the foreign amount,
     * because that is the field being checked against the rounding code.
     */
    private boolean validateCastka(Map<FormaUhradyCis, FuPanel> panels) {
        for (FormaUhradyCis formaUhradyCis : panels.keySet()) {
            FuPanel fuPanel = panels.get(formaUhradyCis);
            String zaokrNaSumK = fuPanel.getFormaUhrady().getFormaUhradyCis().getZaokrNaSumK();

            if (!fuPanel.isValidInput()) {
                double castkaUhrady = fuPanel.getCastkaUhrady();
                if (fuPanel instanceof HotovZahrPanel) {
                    castkaUhrady = fuPanel.getCastkaUhradyMen();
                }

                String dialText = getDialText(zaokrNaSumK);
                String msg = getMessage("amountInvalidRoundingTypeForFu",
                        "Částka %p [%p] neodpovídá řádu zaokrouhlení %p.",
                        new Object[] { castkaUhrady, fuPanel.getFormaUhrady().getFormaUhradyCis(), dialText });

                WSHlaseni.showError(msg);
                return false;
            }
        }

        return true;
    }

    /**
     * Concatenates each panel's entered records in tab order into a fresh list, so callers may add
     * to it without affecting the panels.
     */
    private List<FormaUhrady> getZadaneUhrady() {
        List<FormaUhrady> out = new ArrayList<>();

        for (FuPanel fuPanel : panels.values()) {
            out.addAll(fuPanel.getZadaneUhrady());
        }

        return out;
    }

    /**
     * Panels refresh first so their fields and tab labels show current record values, then the
     * summary is recomputed. A non-negative change is capped by what the entered forms allow to be
     * returned; a negative value means money is still owed and is shown as its absolute value in
     * red, e.g. -80 shows "Zbývá doplatit:" 80.
     */
    private void refreshAllPanels() {
        for (FuPanel fuPanel : panels.values()) {
            fuPanel.refresh();
        }

        double vratit;
        platilCF.setDouble(getZaplacenaCastka());
        double castkyUhrad = vypoctiCastkyUhrad();
        platitCF.setDouble(castkyUhrad);
        vratit = getVratit();
        if (vratit >= 0) {
            vratit = Math.min(vratit, getMoznoVratit());
            vratitLB.setText("Vrátit:");
            vratitCF.setForeground(Color.black);
        } else {
            vratitLB.setText("Zbývá doplatit:");
            vratitCF.setForeground(Color.red);
        }
        vratitCF.setDouble(Math.abs(vratit));
    }

    private double getMoznoVratit() {
        return helper.sumMoznoVratit(getZadaneUhrady()).doubleValue();
    }

    private double getVratit() {
        return helper.calcVratit(kasa, getZadaneUhrady()).doubleValue();
    }

    /**
     * Positive when the document total exceeds what has been paid, e.g. total 500 and paid 450
     * gives 50.
     */
    private double getZbyvaZaplatit() {
        double castkyUhrad = vypoctiCastkyUhrad();
        return castkyUhrad - getZaplacenaCastka();
    }

    private double getZaplacenaCastka() {
        return helper.sumZaplacenaCastka(getZadaneUhrady()).doubleValue();
    }

    public boolean isTisknout() {
        return tisknoutCH.isSelected();
    }

    /**
     * The overloads default the multiplier to TITLE_FONT_SIZE and horizontal scaling to false.
     */
    private void setVelikostComp(JComponent tf) {
        setVelikostComp(tf, false);
    }

    private void setVelikostComp(JComponent tf, boolean horizontal) {
        setVelikostComp(tf, TITLE_FONT_SIZE, horizontal);
    }

    private void setVelikostComp(JComponent tf, float multip) {
        setVelikostComp(tf, multip, false);
    }

    /**
     * Labels get a plain font, other components bold. The width is read after the font change, so
     * it already reflects the larger font; horizontal scales it again. The height is always
     * scaled, e.g. a preferred height of 20 with 1.6 becomes 32.
     */
    private void setVelikostComp(JComponent tf, float multip, boolean horizontal) {
        int style = tf instanceof JLabel ? Font.PLAIN : Font.BOLD;

        tf.setFont(tf.getFont().deriveFont(style, tf.getFont().getSize2D() * multip));

        int width = tf.getPreferredSize().width;
        if (horizontal) {
            width = Math.round(width * multip);
        }

        tf.setPreferredSize(new Dimension(width, Math.round(tf.getPreferredSize().height * multip)));
    }

    /**
     * Tab header panel: the form's code in bold in the centre and its current amount on the right.
     */
    private class FuLabel extends JPanel {

        private JLabel title;
        private JLabel castka;

        public FuLabel(FormaUhradyCis fuc) {
            super(new BorderLayout(8, 8));

            init();

            title.setText(fuc.getKod());

            int tabWidth = WSOSUtil.isMac() ? TAB_BAR_MACOS_WIDTH : TAB_BAR_WIDTH;
            // Fixes the width per platform and adds 8 pixels to the computed height.
            setPreferredSize(new Dimension(tabWidth, getPreferredSize().height + 8));
        }

        private void init() {
            setOpaque(false);

            float titleSizeMult = WSOSUtil.isMac() ? TITLE_FONT_SIZE_MACOS : TITLE_FONT_SIZE;
            float castkaSizeMult = WSOSUtil.isMac() ? CASTKA_FONT_SIZE_MACOS : CASTKA_FONT_SIZE;

            title = new JLabel();

            Font f = title.getFont();
            title.setFont(f.deriveFont(Font.BOLD, f.getSize2D() * titleSizeMult));
            title.setOpaque(false);

            add(title, BorderLayout.CENTER);

            castka = new JLabel();
            castka.setFont(f.deriveFont(Font.PLAIN, f.getSize2D() * castkaSizeMult));
            castka.setOpaque(false);

            add(castka, BorderLayout.EAST);
        }

        /**
         * A zero amount shows as empty text instead of a formatted zero.
         */
        public void setCastka(double castka) {
            this.castka.setText(castka != 0 ? WSFormatUtil.formatCurrency(castka) : "");
        }

        public void setDisplayMnemonic(int key) {
            title.setDisplayedMnemonic(key);
        }

        /**
         * Joins the code and amount with ": ", skipping blank parts, so a tab with no amount
         * returns only the code.
         */
        public String getTitle() {
            return WSFormatUtil.joinStringNotBlank(": ", new String[] { title.getText(), castka.getText() });
        }
    }

    /**
     * Base tab for one payment form. It holds one FormaUhrady record, replaced by resetUhrada or
     * addFormaUhrady; subclasses add their input rows to mainPN and wire focus listeners that
     * write into that record. automatickeHrazeniZbytku is a one-shot flag consumed by
     * fillAutomatickyData.
     */
    private abstract class FuPanel extends JPanel implements FormoUhradable {

        protected FormaUhradyCis fuc;
        protected FormaUhrady fu;
        protected JPanel mainPN;
        protected WSCurrencyField castkaCF;
        protected FuLabel label;
        protected boolean automatickeHrazeniZbytku = false;

        public FuPanel(FormaUhradyCis fuc) {
            super(new BorderLayout());

            this.fuc = fuc;
            // A fresh record for this form; if creation fails the dialog is interrupted and fu
            // stays unset.
            try {
                this.fu = helper.createNewFu(kasa, fuc);
            } catch (WSDaoLocalizedException e) {
                interrupt(e);
            }

            init();
        }

        public FuPanel setLabel(FuLabel lbl) {
            this.label = lbl;
            return this;
        }

        /**
         * Private, so the FuPanel constructor always runs this one; subclasses call their own
         * private init afterwards, by which time mainPN and castkaCF already exist for them to
         * use.
         */
        private void init() {
            castkaCF = new WSCurrencyField();
            int digits = getDecimalDigits();
            castkaCF.setMaximumFractionDigits(digits);

            setMinimumSize(new Dimension(300, 150));

            mainPN = new JPanel();
            mainPN.setLayout(new BoxLayout(mainPN, BoxLayout.PAGE_AXIS));

            JLabel titleLB = new JLabel(fuc.getNazev());
            setVelikostComp(titleLB, 2f);

            JPanel titlePN = new JPanel(new FlowLayout());
            titlePN.add(titleLB);

            // Resets this form's entry; the action's shortcut comes from the "prodejkaPnVynulovat"
            // configuration and the button never takes focus.
            WSButton smazBT = new WSButton("Vynulovat");

            AbstractAction smazAction = new AbstractAction() {
                public void actionPerformed(ActionEvent e) {
                    resetUhrada();
                }
            };

            smazBT.setAction(smazAction);
            WSUIUtil.initActionProps(smazAction, JComponent.WHEN_IN_FOCUSED_WINDOW, "prodejkaPnVynulovat", true);
            smazBT.setFocusable(false);
            setVelikostComp(smazBT, 1.3f);

            JPanel bottomPN = new JPanel(new FlowLayout(FlowLayout.LEFT));

            bottomPN.add(smazBT);

            add(titlePN, BorderLayout.PAGE_START);
            add(mainPN, BorderLayout.CENTER);
            add(bottomPN, BorderLayout.PAGE_END);
        }

        /**
         * VRÁTI POČET ZOBRAZOVANÝCH DECIMAL DIGITS
         *
         * @return
         */
        protected int getDecimalDigits() {
            // A form with its own rounding code derives its digits from it through MathBL;
            // otherwise the document's sum digits are used.
            return fuc.getZaokrNaSumK() != null
                    ? MathBL.convertToRoundOnDigits(fuc.getZaokrNaSumK())
                    : getMaxDecimalDigits();
        }

        public void setDisplayMnemonic(int key) {
            label.setDisplayMnemonic(key);
        }

        /**
         * Discards the current record in favour of a new one from the helper, then redraws
         * everything so totals drop this entry.
         */
        protected void resetUhrada() {
            try {
                fu = helper.createNewFu(kasa, fuc);
            } catch (WSDaoLocalizedException e) {
                interrupt(e);
            }
            refreshAllPanels();
        }

        /**
         * Replaces the placeholder created in the constructor with a stored record; the base panel
         * holds a single record.
         */
        public void addFormaUhrady(FormaUhrady fu) {
            this.fu = fu;
        }

        public FormaUhrady getFormaUhrady() {
            return fu;
        }

        public FormaUhradyCis getFuc() {
            return fuc;
        }

        public double getCastkaUhrady() {
            return fu.getCastka();
        }

        public double getCastkaUhradyMen() {
            return fu.getCastkaMen();
        }

        /**
         * A record is entered when its amount or its change amount is non-zero.
         */
        public List<FormaUhrady> getZadaneUhrady() {
            List<FormaUhrady> out = new ArrayList<>();

            if (fu.getCastka() != 0L || fu.getVratit() != 0L) {
                out.add(fu);
            }

            return out;
        }

        public void refresh() {
            label.setCastka(getCastkaUhrady());
        }

        @Override
        public void requestFocus() {
            if (castkaCF != null) {
                castkaCF.requestFocus();
            } else {
                super.requestFocus();
            }
        }

        /**
         * True only while the one-shot flag is set and the document is still underpaid.
         */
        public boolean isFillAutomatickyDataPossible() {
            return automatickeHrazeniZbytku && getZbyvaZaplatit() > 0;
        }

        /**
         * The flag is cleared first, so auto-fill on tab selection happens only once. The
         * remainder is added to the current amount and rounded with the document's rounding method
         * and the form's rounding code, e.g. amount 100 with 99.6 remaining is rounded from 199.6.
         */
        public void fillAutomatickyData() {
            automatickeHrazeniZbytku = false;
            double zbyva = getZbyvaZaplatit();

            if (zbyva > 0L) {
                double castka = fu.getCastka() + zbyva;

                FormaUhradyCis fuCis = fu.getFormaUhradyCis();
                double zaokrouhleno = MathBL.round(castka,
                        kasa.getZaokrJakSumK(), fuCis.getZaokrNaSumK());

                changeVoValue(fu, "castka", zaokrouhleno);
            }
        }
    }

    /**
     * Single amount field with the currency symbol; focus loss writes "castka" into the record,
     * and typing triggers the rounding check that fills the error label.
     */
    private class HotovPanel extends FuPanel {

        public HotovPanel(FormaUhradyCis fuc) {
            super(fuc);
            init();
        }

        private void init() {
            JPanel platitPN = new JPanel(new FlowLayout(FlowLayout.LEFT));
            JLabel platitLB = new WSLabel("Platit:");

            String mena;
            // Shows the document currency symbol, or the project's base currency when the document
            // has none.
            if (kasa.getMena() != null) {
                mena = kasa.getMena().getSymbolOrKod();
            } else {
                mena = uhradaBL.getUctoProject().getZaklMena().getSymbolOrKod();
            }

            JLabel menaLB = new WSLabel(mena);
            menaLB.setPreferredSize(new Dimension(30, menaLB.getPreferredSize().height));

            platitPN.add(platitLB);
            platitPN.add(castkaCF);
            platitPN.add(menaLB);

            WSLabel errorLB = createErrorLabel();
            platitPN.add(errorLB);

            setVelikostComp(castkaCF);
            setVelikostComp(platitLB);
            setVelikostComp(menaLB);

            // Caps the row height so the vertical BoxLayout does not stretch it over the panel.
            platitPN.setMaximumSize(new Dimension(platitPN.getMaximumSize().width, castkaCF.getPreferredSize().height + 5));
            mainPN.add(platitPN);

            castkaCF.addFocusListener(new DfFocusListener(castkaCF, this, "castka"));

            AbstractDocument document = (AbstractDocument) castkaCF.getDocument();
            document.addDocumentListener(new CastkaDocumentListener(castkaCF, errorLB,
                    kasa.getZaokrJakSumK(), fuc.getZaokrNaSumK()));
        }

        /**
         * Copies the record amount into the field before the base class updates the tab label.
         */
        public void refresh() {
            castkaCF.setDouble(fu.getCastka());
            super.refresh();
        }

        /**
         * @return true if zadana castka is valid
         */
        public boolean isValidInput() {
            // Checks the field's current content, not the record, so text typed but not yet
            // written on focus loss is validated too.
            return helper.isValidCastka(castkaCF.getDoubleValue(), kasa.getZaokrJakSumK(), fuc.getZaokrNaSumK());
        }
    }

    /**
     * Two-currency cash: foreign amount times the read-only rate equals the base amount. The
     * foreign field writes "castkaMen" and the base field writes "castka"; the base field accepts
     * 6 fraction digits while the foreign one uses the form's digits. Only the foreign field
     * carries the rounding check.
     */
    private class HotovZahrPanel extends FuPanel {

        private WSCurrencyField castkaZahrCF;

        public HotovZahrPanel(FormaUhradyCis fuc) {
            super(fuc);
            init();
        }

        private void init() {
            castkaZahrCF = new WSCurrencyField();
            int digits = getDecimalDigits();
            castkaZahrCF.setMaximumFractionDigits(digits);
            castkaCF.setMaximumFractionDigits(6);
            WSCurrencyField kurzDF = new WSCurrencyField(4);

            castkaZahrCF.setPreferredSize(new Dimension(90, castkaZahrCF.getPreferredSize().height));
            castkaCF.setPreferredSize(new Dimension(90, castkaCF.getPreferredSize().height));

            WSValSetting set = uhradaBL.getValidationSetting("kurz");
            kurzDF.setValidationSettings(set);
            kurzDF.setDouble(fuc.getKurz());
            kurzDF.setEditable(false);
            kurzDF.setHorizontalAlignment(WSCurrencyField.RIGHT);

            String symbolTuz = uhradaBL.getUctoProject().getZaklMena().getSymbolOrKod();
            String symbolCiz = fuc.getMena().getSymbolOrKod();

            JLabel krat = new JLabel(symbolCiz + "    x   ");
            // The rate label includes the rate quantity unless it is 1, e.g. quantity 100 gives
            // "<base>/100 <foreign>", quantity 1 gives "<base>/<foreign>".
            String km = fuc.getKurzMnozstvi() == 1 ? symbolCiz : fuc.getKurzMnozstvi() + " " + symbolCiz;
            JLabel kurz = new JLabel(symbolTuz + "/" + km + "    =   ");
            JLabel tuz = new JLabel(symbolTuz);

            setVelikostComp(castkaZahrCF);
            setVelikostComp(krat);
            setVelikostComp(kurzDF);
            setVelikostComp(kurz);
            setVelikostComp(castkaCF);
            setVelikostComp(tuz);

            JPanel platitPN = new JPanel(new FlowLayout(FlowLayout.LEFT));
            platitPN.add(castkaZahrCF);
            platitPN.add(krat);
            platitPN.add(kurzDF);
            platitPN.add(kurz);
            platitPN.add(castkaCF);
            platitPN.add(tuz);

            WSLabel errorLB = createErrorLabel();
            platitPN.add(errorLB);

            platitPN.setMaximumSize(new Dimension(platitPN.getMaximumSize().width,
                    castkaCF.getPreferredSize().height + 10));

            mainPN.add(platitPN);

            castkaCF.addFocusListener(new DfFocusListener(castkaCF, this, "castka"));
            castkaZahrCF.addFocusListener(new DfFocusListener(castkaZahrCF, this, "castkaMen"));

            AbstractDocument document = (AbstractDocument) castkaZahrCF.getDocument();
            document.addDocumentListener(new CastkaDocumentListener(castkaZahrCF, errorLB,
                    kasa.getZaokrJakSumK(), fuc.getZaokrNaSumK()));
        }

        public void refresh() {
            castkaCF.setDouble(fu.getCastka());
            castkaZahrCF.setDouble(fu.getCastkaMen());
            super.refresh();
        }

        /**
         * Focus goes to the foreign amount, which is the value the cashier types.
         */
        public void requestFocus() {
            castkaZahrCF.requestFocus();
        }

        /**
         * @return true if zadanaCastkaMen is valid
         */
        public boolean isValidInput() {
            // Rounding is checked on the foreign amount only.
            return helper.isValidCastka(castkaZahrCF.getDoubleValue(), kasa.getZaokrJakSumK(), fuc.getZaokrNaSumK());
        }
    }

    /**
     * Same layout and behaviour as HotovPanel; its own init adds nothing.
     */
    private class PrevodPanel extends HotovPanel {

        public PrevodPanel(FormaUhradyCis fuc) {
            super(fuc);
            init();
        }

        private void init() {
        }
    }

    /**
     * Same layout and behaviour as HotovPanel through PrevodPanel; its own init adds nothing.
     */
    private class JinaPanel extends PrevodPanel {

        public JinaPanel(FormaUhradyCis fuc) {
            super(fuc);
            init();
        }

        private void init() {
        }
    }

    /**
     * Card form: sets the auto-fill flag so the first selection of the tab takes the remaining
     * amount, and adds a card number field and a pay-remainder button.
     */
    private class KartaPanel extends PrevodPanel {

        private WSTextField kartaTF;
        private WSButton hradZbytekBT;

        public KartaPanel(FormaUhradyCis fuc) {
            super(fuc);
            // Set after super so it overrides the false default initialised in FuPanel.
            this.automatickeHrazeniZbytku = true;
            init();
        }

        private void init() {
            WSLabel kartaLB = new WSLabel("Číslo karty:");
            kartaTF = new WSTextField();

            setVelikostComp(kartaTF);
            setVelikostComp(kartaLB);

            JPanel kartaPN = new JPanel(new FlowLayout(FlowLayout.LEFT));
            kartaPN.add(kartaLB);
            kartaPN.add(kartaTF);

            kartaPN.setMaximumSize(new Dimension(kartaPN.getMaximumSize().width, kartaTF.getPreferredSize().height + 5));

            hradZbytekBT = new WSButton("Hradit zbývající částku");

            // The button fills the remainder regardless of the one-shot flag, which
            // fillAutomatickyData clears; it redraws itself because it does not go through tab
            // selection.
            AbstractAction action = new AbstractAction() {
                public void actionPerformed(ActionEvent e) {
                    KartaPanel.this.fillAutomatickyData();
                    refreshAllPanels();
                }
            };

            hradZbytekBT.setAction(action);
            WSUIUtil.initActionProps(action, JComponent.WHEN_IN_FOCUSED_WINDOW, "prodejkaPnUhradZbytek", true);
            setVelikostComp(hradZbytekBT, 1.3f);

            JPanel zbytekPN = new JPanel(new FlowLayout(FlowLayout.LEFT));
            zbytekPN.add(Box.createRigidArea(new Dimension(kartaLB.getPreferredSize().width, 1)));
            zbytekPN.add(hradZbytekBT);

            mainPN.add(kartaPN);
            mainPN.add(zbytekPN);

            // Focus loss writes the card number text into "cisloKarty".
            kartaTF.addFocusListener(new TfFocusListener(kartaTF, this, "cisloKarty"));
        }

        /**
         * Besides the remainder, copies the card number text currently in the field into the
         * record.
         */
        @Override
        public void fillAutomatickyData() {
            super.fillAutomatickyData();
            changeVoValue(fu, "cisloKarty", kartaTF.getValue());
        }

        /**
         * The base refresh sets the amount and label first, then the card number is shown from the
         * record.
         */
        public void refresh() {
            super.refresh();
            kartaTF.setText(fu.getCisloKarty());
        }

        /**
         * Focus goes to the pay-remainder button instead of the amount field.
         */
        public void requestFocus() {
            hradZbytekBT.requestFocus();
        }
    }

    /**
     * Form allowing several rows, each with its own record of count times value; the panel amount
     * is the sum of the rows. fu holds the most recently created record, and the validity check
     * needs every row to pass.
     */
    private class CeninaPanel extends FuPanel {

        private List<CeninaSubPanel> subPNs;

        public CeninaPanel(FormaUhradyCis fuc) {
            super(fuc);
            init();
        }

        /**
         * The first row shows the record created by the FuPanel constructor.
         */
        private void init() {
            subPNs = new ArrayList<>();
            addSubPN(fu);
        }

        /**
         * Removes every row and starts over with one fresh record; the container is revalidated
         * because its children changed.
         */
        protected void resetUhrada() {
            subPNs.clear();
            mainPN.removeAll();

            try {
                fu = helper.createNewFu(kasa, fuc);
            } catch (WSDaoLocalizedException e) {
                interrupt(e);
            }
            addSubPN(fu);

            refreshAllPanels();

            invalidate();
            validate();
            repaint();
        }

        private CeninaSubPanel addSubPN(FormaUhrady newFu) {
            return addSubPN(newFu, -1);
        }

        /**
         * A position of -1 appends the row at the end of mainPN.
         */
        private CeninaSubPanel addSubPN(FormaUhrady newFu, int pos) {
            CeninaSubPanel subPN = new CeninaSubPanel(this, newFu);
            mainPN.add(subPN, pos);
            subPNs.add(subPN);
            return subPN;
        }

        /**
         * The last remaining row is never removed; it is reset to a fresh record instead.
         */
        private void removeSubPN(CeninaSubPanel source) {
            if (subPNs.size() > 1) {
                mainPN.remove(source);
                subPNs.remove(source);
            } else {
                resetUhrada();
            }

            invalidate();
            validate();
            repaint();
        }

        /**
         * Inserts a new row directly after source: i counts components up to and including source,
         * e.g. source at index 2 gives i 3. The new row is refreshed from its record and focused.
         */
        private void addSubPN(CeninaSubPanel source) {
            int i = 1;
            for (Component comp : mainPN.getComponents()) {
                if (source == comp) {
                    break;
                }
                i++;
            }

            try {
                CeninaSubPanel csp = addSubPN(helper.createNewFu(kasa, fuc), i);
                csp.refresh();
                invalidate();
                validate();
                csp.requestFocus();
            } catch (WSDaoLocalizedException e) {
                interrupt(e);
            }
        }

        /**
         * A stored record takes over the single unsaved placeholder row; further stored records
         * get rows of their own, e.g. two stored records end up as two rows.
         */
        public void addFormaUhrady(FormaUhrady fu) {
            if (subPNs.size() == 1 && !subPNs.get(0).getFormaUhrady().isPersistent()) {
                subPNs.get(0).setFormaUhrady(fu);
            } else {
                addSubPN(fu);
            }
        }

        public void refresh() {
            for (CeninaSubPanel subPN : subPNs) {
                subPN.refresh();
            }
            super.refresh();
        }

        public double getCastkaUhrady() {
            double suma = 0L;
            for (CeninaSubPanel subPN : subPNs) {
                suma += subPN.getFormaUhrady().getCastka();
            }
            return suma;
        }

        /**
         * Only rows with a non-zero amount count as entered.
         */
        @Override
        public List<FormaUhrady> getZadaneUhrady() {
            List<FormaUhrady> out = new ArrayList<>();

            for (CeninaSubPanel subPN : subPNs) {
                if (subPN.getFormaUhrady().getCastka() != 0) {
                    out.add(subPN.getFormaUhrady());
                }
            }

            return out;
        }

        /**
         * Focus goes to the first row.
         */
        public void requestFocus() {
            mainPN.getComponent(0).requestFocus();
        }

        /**
         * @return true if all CeninaSubPanels have valid inputs, false otherwise
         */
        public boolean isValidInput() {
            return subPNs.stream().allMatch(CeninaSubPanel::isValidInput);
        }
    }

    /**
     * One row of the multi-row form: count times unit value, with the row total in a read-only
     * field filled from the record. Focus loss writes "mnozCenin" and "castkaCenin" into this
     * row's own record, and the row buttons insert a row after it or remove it through the owner.
     */
    private class CeninaSubPanel extends JPanel implements FormoUhradable {

        private CeninaPanel owner;
        private FormaUhrady fu;
        private WSIntegerField mnozIF;
        private WSCurrencyField hodnotaCF;
        private WSCurrencyField castkaCF;

        public CeninaSubPanel(CeninaPanel owner, FormaUhrady fu) {
            super(new FlowLayout(FlowLayout.LEFT));

            this.owner = owner;
            this.fu = fu;
            init();
        }

        private void init() {
            mnozIF = new WSIntegerField();
            hodnotaCF = new WSCurrencyField();
            castkaCF = new WSCurrencyField();
            JLabel x = new JLabel("x");
            JLabel mena1 = new JLabel("Kč =");
            JLabel mena2 = new JLabel("Kč");

            mnozIF.setPreferredSize(new Dimension(50, mnozIF.getPreferredSize().height));
            hodnotaCF.setPreferredSize(new Dimension(100, hodnotaCF.getPreferredSize().height));
            castkaCF.setPreferredSize(new Dimension(150, castkaCF.getPreferredSize().height));

            setVelikostComp(mnozIF);
            setVelikostComp(x);
            setVelikostComp(hodnotaCF);
            setVelikostComp(mena1);
            setVelikostComp(castkaCF);
            setVelikostComp(mena2);

            add(mnozIF);
            add(x);
            add(hodnotaCF);
            add(mena1);
            add(castkaCF);

            WSLabel errorLB = createErrorLabel();
            add(errorLB);

            add(mena2);
            add(createAddOrRemoveRowButton(true));
            add(createAddOrRemoveRowButton(false));

            // Caps the row height so the owner's vertical BoxLayout stacks rows compactly.
            setMaximumSize(new Dimension(getMaximumSize().width, hodnotaCF.getPreferredSize().height + 10));
            castkaCF.setEditable(false);

            mnozIF.addFocusListener(new IfFocusListener(mnozIF, this, "mnozCenin"));
            hodnotaCF.addFocusListener(new DfFocusListener(hodnotaCF, this, "castkaCenin"));

            // The rounding check sits on the read-only total, so it runs when refresh writes a new
            // total into the field.
            AbstractDocument document = (AbstractDocument) castkaCF.getDocument();
            document.addDocumentListener(new CastkaDocumentListener(castkaCF, errorLB,
                    kasa.getZaokrJakSumK(), fu.getFormaUhradyCis().getZaokrNaSumK()));
        }

        public void refresh() {
            mnozIF.setInteger(fu.getMnozCenin());
            hodnotaCF.setDouble(fu.getCastkaCenin());
            castkaCF.setDouble(fu.getCastka());
        }

        public void requestFocus() {
            hodnotaCF.requestFocus();
        }

        public FormaUhrady getFormaUhrady() {
            return fu;
        }

        public void setFormaUhrady(FormaUhrady fu) {
            this.fu = fu;
        }

        /**
         * The buttons are neither focusable nor focus-requesting, so clicking them leaves focus in
         * the amount fields.
         */
        protected JButton createAddOrRemoveRowButton(boolean bAdd) {
            Action action = bAdd ? createAddRowAction() : createRemoveRowAction();
            JButton button = new WSButton(action);
            button.setMinimumSize(BUTTON_SIZE);
            button.setPreferredSize(BUTTON_SIZE);
            button.setMaximumSize(BUTTON_SIZE);
            button.setFocusable(false);
            button.setRequestFocusEnabled(false);
            return button;
        }

        protected Action createAddRowAction() {
            Action action = new AbstractAction() {
                public void actionPerformed(ActionEvent e) {
                    owner.addSubPN(CeninaSubPanel.this);
                }
            };
            action.putValue(Action.SMALL_ICON, PLUS_ICON);
            return action;
        }

        protected Action createRemoveRowAction() {
            Action action = new AbstractAction() {
                public void actionPerformed(ActionEvent e) {
                    owner.removeSubPN(CeninaSubPanel.this);
                }
            };
            action.putValue(Action.SMALL_ICON, MINUS_ICON);
            return action;
        }

        /**
         * @return true if castkaCF input is valid, false otherwise
         */
        public boolean isValidInput() {
            // All rows share the rounding code of the owner's form.
            String zaokrNaSumK = owner.getFormaUhrady().getFormaUhradyCis().getZaokrNaSumK();
            return helper.isValidCastka(castkaCF.getDoubleValue(), kasa.getZaokrJakSumK(), zaokrNaSumK);
        }
    }

    /**
     * What the focus listeners need from a panel or row: the record to write, a validity check and
     * a redraw.
     */
    private interface FormoUhradable {

        FormaUhrady getFormaUhrady();

        boolean isValidInput();

        void refresh();
    }

    /**
     * Every record edit goes through here: set the property, mark the record dirty, then pass old
     * and new values to uhradaBL.postValidate for that property.
     */
    private void changeVoValue(FormaUhrady fu, String prop, Object newValue) {
        Object oldValue = fu.getValue(prop);
        fu.setValue(prop, newValue);
        fu.setDirty(true);
        uhradaBL.postValidate(prop, oldValue, newValue, fu);
    }

    /**
     * Writes a field's value into the owner's record when focus leaves it. Nothing happens once
     * the dialog is disposed, since closing it also moves focus. The record changes, and the owner
     * redraws, only when the value differs; totals are redrawn only when the owner's input passes
     * the rounding check.
     */
    private abstract class CompFocusListener extends FocusAdapter {

        protected FormoUhradable owner;
        protected String prop;

        public CompFocusListener(FormoUhradable owner, String prop) {
            this.owner = owner;
            this.prop = prop;
        }

        public void focusLost(FocusEvent e) {
            if (isDisposed()) {
                return;
            }

            FormaUhrady fu = owner.getFormaUhrady();
            Object oldValue = fu.getValue(prop);
            Object value = getValue();

            if (!Objects.equals(oldValue, value)) {
                changeVoValue(fu, prop, value);
                owner.refresh();
            }

            if (isValidInput()) {
                refreshAllPanels();
            }
        }

        private boolean isValidInput() {
            return owner.isValidInput();
        }

        protected abstract Object getValue();
    }

    private class IfFocusListener extends CompFocusListener {

        private WSIntegerField ifi;

        public IfFocusListener(WSIntegerField ifi, FormoUhradable owner, String prop) {
            super(owner, prop);
            this.ifi = ifi;
        }

        @Override
        protected Object getValue() {
            // Supplies the integer value of the field for the record property.
            return ifi.getIntValue();
        }
    }

    private class DfFocusListener extends CompFocusListener {

        private WSDoubleField df;

        public DfFocusListener(WSDoubleField df, FormoUhradable owner, String prop) {
            super(owner, prop);
            this.df = df;
        }

        @Override
        protected Object getValue() {
            // Supplies the double value of the field for the record property.
            return df.getDoubleValue();
        }
    }

    private class TfFocusListener extends CompFocusListener {

        private WSTextField tf;

        public TfFocusListener(WSTextField tf, FormoUhradable owner, String prop) {
            super(owner, prop);
            this.tf = tf;
        }

        @Override
        protected Object getValue() {
            // Supplies the raw field text, unlike the trimmed value KartaPanel.fillAutomatickyData
            // writes.
            return tf.getText();
        }
    }

    // overuje zaokrouhleni zadane castky a zobrazuje chybu
    private class CastkaDocumentListener implements DocumentListener {

        /**
         * Rounding method of the document and rounding code of the form, fixed when the listener
         * is created.
         */
        private final WSCurrencyField castkaCF;
        private final JLabel errorLB;
        private final String zaokrJakSumK, zaokrNaSumK;

        public CastkaDocumentListener(WSCurrencyField castkaCF, JLabel errorLB, String zaokrJakSumK, String zaokrNaSumK) {
            this.castkaCF = castkaCF;
            this.errorLB = errorLB;
            this.zaokrJakSumK = zaokrJakSumK;
            this.zaokrNaSumK = zaokrNaSumK;
        }

        @Override
        public void insertUpdate(final DocumentEvent e) {
            // Deferred so verify reads the field after the document edit has completed; only
            // insertions trigger a check.
            SwingUtilities.invokeLater(this::verify);
        }

        @Override
        public void removeUpdate(final DocumentEvent e) {
        }

        @Override
        public void changedUpdate(final DocumentEvent e) {
        }

        /**
         * Turns verification on if it was off, checks the field value against both rounding codes,
         * and either sets an error-severity result with a message naming the rounding order or
         * clears both; the field's background and border then show the result.
         */
        private void verify() {
            final WSValComponentSupport compSupport = castkaCF.getCompSupport();
            if (!compSupport.isVerificationEnabled()) {
                compSupport.setVerificationEnabled(true);
            }
            final double inputValue = castkaCF.getDoubleValue();
            final boolean isValid = helper.isValidCastka(inputValue, zaokrJakSumK, zaokrNaSumK);
            WSPostValidationResultEvent vre = null;
            if (!isValid) {
                vre = new WSPostValidationResultEvent(castkaCF, "castka", WSValidationConstants.ERROR_SEVERITY, "");
                final String title = getDialText(zaokrNaSumK);
                final String msg = getMessage("amountInvalidRoundingType",
                        "Částka neodpovídá řádu zaokrouhlení %p.",
                        new Object[] { title });
                errorLB.setText(msg);
            } else {
                errorLB.setText(null);
            }
            compSupport.setValidationResult(vre);
            castkaCF.updateBackgroundAndBorder();
        }
    }

    /**
     * Red label with a fixed preferred width of 300 pixels, and a smaller font multiplier on
     * macOS.
     */
    private WSLabel createErrorLabel() {
        WSLabel errorLB = new WSLabel();
        errorLB.setPreferredSize(new Dimension(300, errorLB.getPreferredSize().height));
        errorLB.setForeground(Color.RED);

        float castkaSizeMult = WSOSUtil.isMac() ? ERROR_FONT_SIZE_MACOS : ERROR_FONT_SIZE;
        Font f = errorLB.getFont();
        errorLB.setFont(f.deriveFont(Font.PLAIN, f.getSize2D() * castkaSizeMult));

        return errorLB;
    }

}

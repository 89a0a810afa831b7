/*
 * Modal Swing dialog that lists a document's realizable and text items as one row panel each, lets
 * the user set the quantity to realize, batch, expiry, serial numbers and purchase price per row,
 * and hands the choices back through the getters after accept. The constructor works out
 * direction, stock handling, hidden columns and column widths, then builds the title, rows and
 * info panels, all sized from the shared SIRKY array. Each PolozkaPanel clamps its quantity
 * against MnozReal limits, stock levels and what other rows already claim. Scanner events pick
 * rows by EAN or serial number. The copy action splits a row and rebuilds the row panel.
 */
package cz.talretro.uiswing.form.dok;

import cz.talretro.config.WSBundleConstants;
import cz.talretro.config.WSConfig;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.dok.PolDoklDao;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.cen.impl.CenikBLImpl;
import cz.talretro.service.dok.MnozReal;
import cz.talretro.service.dok.impl.DoklFakBLImpl;
import cz.talretro.service.dok.impl.DokladBLImpl;
import cz.talretro.service.dok.impl.ParovaniInfo;
import cz.talretro.service.dok.impl.ParovaniObchoduHelper;
import cz.talretro.service.dok.impl.PolDoklBLImpl;
import cz.talretro.service.skl.impl.MapSkladBLImpl;
import cz.talretro.service.skl.impl.VyrobniCisloBLImpl;
import cz.talretro.service.w.impl.ParamConstants;
import cz.talretro.service.w.impl.ParamProvider;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSButton;
import cz.talretro.uiswing.component.WSComboBox;
import cz.talretro.uiswing.component.WSComboDateField;
import cz.talretro.uiswing.component.WSDoubleField;
import cz.talretro.uiswing.component.WSTextField;
import cz.talretro.uiswing.component.WSTextPane;
import cz.talretro.uiswing.event.WSScannerEvent;
import cz.talretro.uiswing.event.WSScannerEventListener;
import cz.talretro.uiswing.form.WSFormDialog;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.WSFormWindowAPI;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.dialog.WSOptionPane;
import cz.talretro.uiswing.text.WSNumberDocument;
import cz.talretro.uiswing.util.WSScannerHelper;
import cz.talretro.util.WSMath;
import cz.talretro.util.WSUIUtil;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.cen.Baleni;
import cz.talretro.vo.cen.Cenik;
import cz.talretro.vo.cen.MerJed;
import cz.talretro.vo.cen.Sada;
import cz.talretro.vo.dok.Bsp;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.dok.DoklSklad;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.dok.PolDokl;
import cz.talretro.vo.dok.PolObch;
import cz.talretro.vo.dok.PolSklad;
import cz.talretro.vo.skl.VyrobniCislo;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Registers itself as scanner listener in initComponents and unregisters in dispose, so scanned
 * codes reach scannerEventOccured only while the dialog is open.
 */
public class ParovaniObchodFakturaceForm extends WSFormPane implements WSScannerEventListener {
    private static final Logger LOG = LoggerFactory.getLogger(ParovaniObchodFakturaceForm.class);
    /**
     * Background for rows reset at the start of EAN scanning; EAN_HOTOVO marks a row whose
     * quantity reached its current maximum.
     */
    private static final Color EAN_NEHOTOVO = Color.RED;
    private static final Color EAN_HOTOVO = Color.GREEN;
    /**
     * Once the stacked rows are taller than this many pixels, createInputPanel wraps them in a
     * scroll pane of exactly this height.
     */
    private static final int SCROLL_HEIGHT = 400;
    /**
     * Column positions shared by SIRKY, localizationKeys and the comps array built in
     * PolozkaPanel.initComponents; all three must keep the same order (unit at 2 and stock at 7
     * have no constant).
     */
    private static final int INDEX_NAZEV = 1;
    private static final int INDEX_OBJEDNANO = 3;
    private static final int INDEX_REALIZOVANO = 4;
    private static final int INDEX_NEVYFAKT = 5;
    private static final int INDEX_ZBYVA = 6;
    private static final int INDEX_VYSLEDEK = 8;
    private static final int INDEX_NAKUP_CEN = 9;
    private static final int INDEX_SARZE = 10;
    private static final int INDEX_EXPIRACE = 11;
    private static final int INDEX_VYR_CIS = 12;
    private static final int INDEX_ZAHRNOUT = 13;
    private static final int INDEX_KOPIRUJ = 14;
    private static final int SIRKA_NAKUP_CEN = 70;
    /**
     * Pixel width per column, 15 entries matching localizationKeys. It is modified after
     * construction: purchase price width becomes 0 for vydej without sklad, and the width
     * parameter can override any entry; a width of 0 or less hides the column through
     * isInputVisible.
     */
    private final int[] SIRKY = new int[] { 150, 80, 60, 60, 60, 60, 60, 70, 70, SIRKA_NAKUP_CEN, 60, 80, 80, 70, 30 };
    /** Klice pro texty popisu sloupcu. */
    private final String[] localizationKeys = new String[] { "obchodGenerFakturaKod", "obchodGenerFakturaNazev", "obchodGenerFakturaMj",
            "obchodGenerFakturaObjednano", "obchodGenerFakturaRealizovano", "obchodGenerFakturaNevyfakt", "obchodGenerFakturaZbyva",
            "obchodGenerFakturaStav", "obchodGenerFakturaVysledek", "obchodGenerFakturaNakupCen", "obchodGenerFakturaSarze",
            "obchodGenerFakturaExpirace", "obchodGenerFakturaVyrCis", "obchodGenerFakturaZahrnout", "obchodGenerFakturaKopiruj" };
    /** Sirka skrolovatka. */
    private int sirkaSkrolitka = 0;
    /**
     * Flips the movement direction, hides the unbilled column, switches several header keys and
     * limits rows to items PolDoklBLImpl.dobropisovatelna accepts.
     */
    private final boolean dobropis;
    private final PolDoklBLImpl polDoklBL;
    private final Doklad doklad;
    /**
     * Selects the currency sum instead of the base sum when the purchase price is derived from a
     * discounted item.
     */
    private final boolean bCiziMena;
    /** Smer pohybu je vydej (u dobropisu obracene). */
    private boolean bVydej;
    /** Ma se zohlednit stav skladu. */
    private final boolean zohlednitSklad;
    /**
     * Set from the constructor's sklad argument: rows are limited to stock items, serial number
     * and stock checks in accept run, and purchase price derivation uses discounted sums.
     */
    private final boolean jenSkladove;
    /**
     * Controls whether rows get a serial number action and whether the serial number column is
     * shown.
     */
    private final boolean bVyrCis;
    /** Indexy sloupcu, ktere jsou invisible. */
    private final Set<Integer> invisible;
    /**
     * Row panels in display order; KopirujRadekAction inserts copies right after their source, and
     * nearly every getter and limit calculation iterates this list.
     */
    private final List<PolozkaPanel> panely;
    /**
     * Filled by each stock row's constructor with its ceník's set components, so
     * getSumMjRealMimoPolozky can also count component usage when the searched ceník is itself a
     * set.
     */
    private final Map<Cenik, Set<Sada>> sady;
    /**
     * inputPN is the panel holding the rows; inputPNs is either inputPN itself or the scroll pane
     * around it, and is the child of workPN that KopirujRadekAction replaces on rebuild.
     */
    private JPanel inputPN;
    private JComponent inputPNs;
    private JPanel workPN;
    /**
     * Unbilled stock item lists per PolObch; when null or empty the unbilled column is hidden and
     * no row is locked in.
     */
    private final Map<PolObch, List<PolSklad>> nevyfakturovanePolSkladMap;
    private final boolean generovatSkl;
    /**
     * Date passed to every stock level read, so availability is evaluated for the new document's
     * date.
     */
    private final Calendar newDoklDatVyst;
    /**
     * False until the first scanner event; that event resets the scannable rows and sets it, and
     * nastavVse(false) clears it so the next scan resets them again.
     */
    private boolean eanScanning = false;
    /**
     * Already credited quantities per id, read only in dobropis mode; stays null when the read
     * fails or the BL is not DoklFakBLImpl, which hides the realized and remaining columns.
     */
    private Map<Integer, Double> jizDobropis;
    private final MapSkladBLImpl mapSkladBL;
    /** Informacni text pod seznamem polozek. */
    WSTextPane infoTP;

    /**
     * Delegates with no stock restriction, no unbilled map, stock generation on and dobropis mode
     * on.
     */
    public ParovaniObchodFakturaceForm(WSGUIPanel gui, WSFormPane ownerForm, DokladBLImpl doklBL, Doklad doklad, Calendar datum) {
        this(gui, ownerForm, doklBL, doklad, false, null, true, datum, true);
    }

    /**
     * Same as the full constructor with dobropis mode off.
     */
    public ParovaniObchodFakturaceForm(WSGUIPanel gui, WSFormPane ownerForm, DokladBLImpl doklBL, Doklad doklad, boolean sklad,
            Map<PolObch, List<PolSklad>> nevyfakturovanePolObch, boolean generovatSkl, Calendar newDoklDatVyst) {
        this(gui, ownerForm, doklBL, doklad, sklad, nevyfakturovanePolObch, generovatSkl, newDoklDatVyst, false);
    }

    /**
     * Everything that affects column visibility or width must be settled before initComponents,
     * because the title panel, every row and the info panel read SIRKY and isInputVisible while
     * they are built.
     */
    public ParovaniObchodFakturaceForm(WSGUIPanel gui, WSFormPane ownerForm, DokladBLImpl doklBL, Doklad doklad, boolean sklad,
            Map<PolObch, List<PolSklad>> nevyfakturovanePolObch, boolean generovatSkl, Calendar newDoklDatVyst, boolean dobropis) {
        super(gui, ownerForm);
        setTitle(getDialogText("obchodGenerFakturaTitle" + (dobropis ? "Dobropis" : "")));
        setWindowType(DIALOG_WINDOW);
        setModal(true);
        setResizable(true);
        this.polDoklBL = (PolDoklBLImpl) doklBL.getPolDoklBL();
        this.doklad = doklad;
        this.generovatSkl = generovatSkl;
        this.newDoklDatVyst = newDoklDatVyst;
        this.dobropis = dobropis;
        mapSkladBL = (MapSkladBLImpl) doklBL.getVoBL(UctoFormConstants.SKL_MAP_SKLAD_ID);
        bCiziMena = doklBL.isCiziMena(doklad);
        // In dobropis mode the direction is inverted, so every later bVydej branch behaves as for
        // the opposite movement.
        bVydej = "typPohybu.vydej".equals(doklad.getTypPohybuK());
        if (dobropis) {
            bVydej = !bVydej;
        }
        // Stock limits are applied only when bVydej is false and the settings do not have
        // isSklGenerovatPozadavky enabled.
        zohlednitSklad = !bVydej && !doklBL.getNastaveni(null).isSklGenerovatPozadavky();
        this.jenSkladove = sklad;
        nevyfakturovanePolSkladMap = nevyfakturovanePolObch;
        boolean bSarze = doklBL.getUctoProject().isSarzeSupported();
        bVyrCis = doklBL.getUctoProject().isVyrobniCislaSupported();
        invisible = new HashSet<>();
        // With bVydej the purchase price column stays in SIRKY and only its width decides
        // visibility (0 without sklad); otherwise it is hidden through the invisible set, which
        // isNakupCenVisible also reads.
        if (bVydej) {
            SIRKY[INDEX_NAKUP_CEN] = sklad ? SIRKA_NAKUP_CEN : 0;
        } else {
            invisible.add(INDEX_NAKUP_CEN);
        }
        if (!bSarze) {
            invisible.add(INDEX_SARZE);
            invisible.add(INDEX_EXPIRACE);
        }
        if (!bVyrCis) {
            invisible.add(INDEX_VYR_CIS);
        }
        // No unbilled stock documents means the unbilled quantity column would always show zero,
        // so it is hidden.
        if ((nevyfakturovanePolSkladMap == null) || nevyfakturovanePolSkladMap.isEmpty()) {
            invisible.add(INDEX_NEVYFAKT);
        }
        // The copy button column is shown only for modules OBP and OBV.
        if (!"OBP".equals(doklad.getModul()) && !"OBV".equals(doklad.getModul())) {
            invisible.add(INDEX_KOPIRUJ);
        }
        // A failing read of credited quantities is swallowed, leaving jizDobropis null, which
        // selects the branch that hides the realized and remaining columns.
        if (dobropis) {
            if (doklBL instanceof DoklFakBLImpl) {
                try {
                    jizDobropis = ((DoklFakBLImpl) doklBL).readDobropisovanaMnozstvi((DoklFak) doklad);
                } catch (WSDaoException e) {
                    // ignorovat
                }
            }
            invisible.add(INDEX_NEVYFAKT);
            if (jizDobropis != null) {
                // When credited quantities are available the realized and remaining columns stay
                // visible but use the dobropis header texts.
                localizationKeys[INDEX_REALIZOVANO] = "obchodGenerFakturaRealizovanoDobropis";
                localizationKeys[INDEX_ZBYVA] = "obchodGenerFakturaZbyvaDobropis";
            } else {
                invisible.add(INDEX_REALIZOVANO);
                invisible.add(INDEX_ZBYVA);
            }
            // These key changes happen before zpracujParametrProSirkySloupcu, so in dobropis mode
            // the width parameter must name these columns with their Dobropis suffix.
            localizationKeys[INDEX_OBJEDNANO] = "obchodGenerFakturaObjednanoDobropis";
            localizationKeys[INDEX_VYSLEDEK] = "obchodGenerFakturaVysledekDobropis";
        }
        // zpracuj parametr pro upravu sirek sloupcu
        zpracujParametrProSirkySloupcu(doklBL);

        // Both collections must exist before initComponents: each PolozkaPanel constructor writes
        // into sady and the rows are appended to panely.
        sady = new HashMap<>();
        panely = new ArrayList<>();
        initComponents();
        setMinimumSizeEnabled(true);
        // The dialog cannot be shrunk below the size computed from the column widths and row
        // count.
        setMinimumSize(new Dimension(getPreferredSize().width, getPreferredSize().height));
    }

    /**
     * Reads a parameter of comma separated Name:width pairs, where Name is the part of a
     * localization key after obchodGenerFaktura; for example Nazev:200,Sarze:0 widens the name
     * column to 200 and hides the batch column. Blank entries, entries without exactly one colon
     * and widths that fail Integer.parseInt are skipped; the width part is not trimmed, so it must
     * contain no spaces.
     */
    private void zpracujParametrProSirkySloupcu(DokladBLImpl doklBL) {
        ParamProvider pp = doklBL.getUctoProject().getParamProvider();
        String parametr = pp.getStringValue(ParamConstants.Parameter.PAROVANI_OBCHOD_FAKTURACE_FORM_SIRKY_SLOUPCU, doklad.getTypDokl(), doklad.getModul());
        if (WSValidationUtil.isBlank(parametr)) {
            return;
        }
        String[] sirkySloupcu = parametr.trim().split(",");
        for (String sirkaSloupce : sirkySloupcu) {
            if (WSValidationUtil.isBlank(sirkaSloupce)) {
                continue;
            }
            String[] nastaveniSloupce = sirkaSloupce.trim().split(":");
            if (nastaveniSloupce == null || nastaveniSloupce.length != 2) {
                continue;
            }
            String nazevSloupce = nastaveniSloupce[0].trim();
            for (int i = 0; i < localizationKeys.length; i++) {
                String local = localizationKeys[i];
                // A name can match any column whose key equals the prefixed name, and the loop
                // continues after a match, so every matching column is updated.
                if (WSValidationUtil.compareTo(local, "obchodGenerFaktura" + nazevSloupce)) {
                    try {
                        int sirka = Integer.parseInt(nastaveniSloupce[1]);
                        if (sirka == 0) {
                            invisible.add(i);
                        } else {
                            SIRKY[i] = sirka;
                        }
                    } catch (NumberFormatException ex) {
                    }
                }
            }
        }
    }

    /**
     * Inits GUI components.
     */
    private void initComponents() {
        // The input panel is built before the info panel because createInputPanel stores the
        // scrollbar width in sirkaSkrolitka, which createInfoPanel adds to the text width.
        JPanel managePN = createManagePanel();
        inputPNs = createInputPanel();
        JPanel titlePN = createTitlePanel();
        JPanel infoPN = createInfoPanel();
        workPN = new JPanel(new BorderLayout());
        workPN.add(titlePN, BorderLayout.PAGE_START);
        workPN.add(inputPNs, BorderLayout.CENTER);
        workPN.add(infoPN, BorderLayout.PAGE_END);
        setLayout(new BorderLayout());
        add(workPN, BorderLayout.CENTER);
        add(addTopSeparatorToPanel(managePN), BorderLayout.PAGE_END);
        // Paired with removeScannerEventListener in dispose.
        addScannerEventListener(this);
    }

    /**
     * Creates information panel.
     */
    private JPanel createInfoPanel() {
        // Builds the help text shown under the rows together with the include all and exclude all
        // buttons.
        JPanel infoPN = new JPanel(new BorderLayout());
        infoPN.setBorder(new EmptyBorder(0, 5, 0, 0));
        infoTP = new WSTextPane();
        infoTP.setEditable(false);
        infoTP.setFocusable(false);
        infoTP.setOpaque(false);
        // True when rows may be locked in by unbilled stock documents; it appends the extra
        // sentence and adds 60 pixels of height for it.
        boolean nevyfakSkl = (nevyfakturovanePolSkladMap != null) && !nevyfakturovanePolSkladMap.isEmpty();
        String msg;
        if (dobropis) {
            msg = getMessage("obchodGenerFakturaInfoDobropis",
                    "V okně je zobrazen seznam položek, které ještě nebyly kompletně realizovány. U každé položky jsou " +
                            "zobrazeny údaje o dosavadní fakturaci, stavu skladu atd. V poli Dobropis je nutné zadat " +
                            "dobropisované množství. Na konci každé řádky je možno odškrtnutím vyřadit položku zcela z " +
                            "aktuálně vytvářeného dobropisu. Tlačítky vedle tohoto textu lze vyřazení/zařazení položek " +
                            "provést hromadně.");
        } else {
            msg = getMessage("obchodGenerFakturaInfo", "V okně je zobrazen seznam položek, které ještě nebyly kompletně realizovány. " +
                    "U každé položky jsou zobrazeny údaje o dosavadní fakturaci, stavu skladu atd. V poli Realizovat je možno " +
                    "zadat kolik kusů položky má být nyní vyfakturováno. Na konci každé řádky je možno odškrtnutím " +
                    "vyřadit položku zcela z aktuálně vytvářené faktury. Tlačítky vedle tohoto textu lze vyřazení/zařazení " +
                    "položek provést hromadně.");
            if (nevyfakSkl) {
                msg = msg + getMessage("obchodGenerFakturaSklInfo", " Pokud je tlačítko zašedlé, není možné odstranit položku z realizace " +
                        "objednávky, protože bylo zvoleno zahrnutí nevyfakturovaných skladových dokladů, které je nutné realizovat.");
            }
        }
        infoTP.setText(msg);
        // The text is as wide as the visible columns plus any scrollbar, so it wraps to the row
        // width; for example visible widths 150 and 80 with a 15 pixel scrollbar give 245.
        int prefWidth = sirkaSkrolitka;
        for (int i = 0; i < SIRKY.length; i++) {
            if (isInputVisible(i)) {
                prefWidth += SIRKY[i];
            }
        }
        int prefHeight = getPreferredSize().height + (nevyfakSkl ? 60 : 0);
        infoTP.setPreferredSize(new Dimension(prefWidth, prefHeight));
        WSButton vseBT = new WSButton("Vybrat vše");
        WSButton nicBT = new WSButton("Odebrat vše");
        localizeButton(vseBT, "obchodGenerFakturaVse");
        localizeButton(nicBT, "obchodGenerFakturaNic");
        JPanel buttonPN = new JPanel();
        buttonPN.setLayout(new BoxLayout(buttonPN, BoxLayout.PAGE_AXIS));
        buttonPN.setBorder(new EmptyBorder(0, 0, 0, 5));
        buttonPN.add(vseBT);
        buttonPN.add(nicBT);
        infoPN.add(infoTP, BorderLayout.CENTER);
        infoPN.add(buttonPN, BorderLayout.EAST);
        // Both buttons go through nastavVse, so rows with a disabled checkbox keep their state.
        vseBT.addActionListener(e -> nastavVse(true));
        nicBT.addActionListener(e -> nastavVse(false));
        return infoPN;
    }

    /**
     * Vraci true, kdyz je input panel na indexu visible. Pokud ne, je skryt.
     * 
     * @param i
     *            index sloupce v inputPanelu
     */
    protected boolean isInputVisible(int i) {
        // A column is shown only when it is not in the invisible set and its width is positive, so
        // both the constructor and the width parameter can hide it.
        return !invisible.contains(i) && (SIRKY[i] > 0);
    }

    /**
     * Vytvori panel s vlozenymi komponentami pro jednotlive polozky.
     */
    private JComponent createInputPanel() {
        // Keeps non-fee, non-cancelled items that are realizable or textual, in the document's
        // item order; dobropis mode and jenSkladove narrow the stream further before rows are
        // created.
        Stream<PolDokl> stream = doklad.getPolozkyDokladu().stream()
                .filter(PolDoklBLImpl.nepoplatek())
                .filter(PolDoklBLImpl.nestornovana())
                // realizovatelne nebo texty
                .filter((p) -> PolDoklBLImpl.realizovatelna().test(p) || "typPolozky.text".equals(p.getTypPolozkyK()));
        // jen neco co se da dobropisovat
        if (dobropis) {
            stream = stream.filter(PolDoklBLImpl.dobropisovatelna());
        }
        // jen skladove
        if (jenSkladove) {
            stream = stream.filter(PolDoklBLImpl.skladova());
        }

        // Unbilled stock items are looked up only for PolObch items; rows for other items get null
        // and are never locked in.
        stream.forEach((p) -> {
            List<PolSklad> nevyfakturovanePolSklad = null;
            if (p instanceof PolObch && (nevyfakturovanePolSkladMap != null)) {
                nevyfakturovanePolSklad = nevyfakturovanePolSkladMap.get(p);
            }
            PolozkaPanel polPanel = new PolozkaPanel(p, polDoklBL, bVydej, zohlednitSklad, nevyfakturovanePolSklad);
            panely.add(polPanel);
        });
        return createInputPanel(panely);
    }

    /**
     * Rebuilds the row container from the given list; KopirujRadekAction calls it again after
     * inserting a copy, and inputPN then refers to the new panel.
     */
    private JComponent createInputPanel(List<PolozkaPanel> panely) {
        inputPN = new JPanel();
        inputPN.setLayout(new BoxLayout(inputPN, BoxLayout.PAGE_AXIS));
        for (PolozkaPanel polozkaPanel : panely) {
            inputPN.add(polozkaPanel);
        }

        // The scroll pane is as wide as the rows plus the vertical scrollbar so the columns are
        // not squeezed, and its height is fixed at SCROLL_HEIGHT.
        if (inputPN.getPreferredSize().height > SCROLL_HEIGHT) {
            JScrollPane scrollSPN = new JScrollPane(inputPN);
            sirkaSkrolitka = scrollSPN.getVerticalScrollBar().getPreferredSize().width;
            scrollSPN.setPreferredSize(new Dimension(inputPN.getPreferredSize().width + sirkaSkrolitka, SCROLL_HEIGHT));
            scrollSPN.setBorder(new EmptyBorder(0, 0, 10, 0));
            return scrollSPN;
        }
        // The bottom gap goes on the scroll pane when scrolling and on the row panel otherwise.
        inputPN.setBorder(new EmptyBorder(0, 0, 10, 0));
        return inputPN;
    }

    /**
     * Vytvori titulkove komponenty.
     */
    private JPanel createTitlePanel() {
        // One header cell per visible column with the same width as the row component below it, so
        // headers line up with the columns.
        JPanel titlePN = new JPanel();
        titlePN.setLayout(new BoxLayout(titlePN, BoxLayout.LINE_AXIS));
        titlePN.setBorder(new EmptyBorder(0, 5, 0, 0));
        for (int i = 0; i < SIRKY.length; i++) {
            if (isInputVisible(i)) {
                JLabel label = new JLabel(getLabelText(localizationKeys[i]));
                // The copy column header is left empty.
                if (i == INDEX_KOPIRUJ) {
                    label.setText(null);
                }
                JPanel panel = new JPanel(new FlowLayout());
                panel.add(label);
                panel.setPreferredSize(new Dimension(SIRKY[i], panel.getPreferredSize().height));
                // The name cell gets no minimum or maximum so it can stretch with the dialog,
                // matching the name field in every row.
                if (i != INDEX_NAZEV) {
                    panel.setMinimumSize(new Dimension(SIRKY[i], panel.getMinimumSize().height));
                    panel.setMaximumSize(new Dimension(SIRKY[i], panel.getMaximumSize().height));
                }
                titlePN.add(panel);
            }
        }
        return titlePN;
    }

    /**
     * Called by the rows' stock reads on WSDaoException: it shows the error and closes the dialog,
     * and the caller then falls back to a default value.
     */
    private void disposeWithError(WSDaoException ex) {
        String msg = WSConfig.getMessageTitle("polSkladSelhalaKontrolaStavuSkladu", "Selhala kontrola stavu skladu.");
        WSHlaseni.showError(msg, ex);
        dispose();
    }

    /**
     * Po kliknuti na ok skontroluje, zda na vsech vybranych polozkach neco neni zadane. Pripadne zobrazi varovani.
     */
    @Override
    protected void accept() {
        // Runs three kinds of checks over all rows and returns without accepting at the first
        // failure; only when all pass does super.accept run.
        ParamProvider pp = polDoklBL.getUctoProject().getParamProvider();
        Boolean objKomplet = pp.getBooleanValue(ParamConstants.Parameter.OBJEDNAVKA_KOMPLET, doklad);
        // Complete realization is enforced only when the OBJEDNAVKA_KOMPLET parameter is true and
        // bVydej is false; a null parameter counts as false.
        boolean jenCele = (objKomplet != null) && objKomplet && !bVydej;
        for (PolozkaPanel polozkaPanel : panely) {
            Cenik cenik = polozkaPanel.getPolozka().getCenik();
            // isKompletRealizace also requires the row to be included, so with this rule an
            // excluded row blocks the accept too.
            if (jenCele && !polozkaPanel.isKompletRealizace()) {
                String msg = getMessage("obchodGenerNelzeCastecne", "Není povolena částečná realizace objednávky.");
                WSHlaseni.showWarning(this, msg);
                return;
            }
            // Serial number counts are checked only for included rows with a ceník when stock
            // documents are produced (jenSkladove or generovatSkl).
            if (polozkaPanel.isZahrnout() && (cenik != null) && (jenSkladove || generovatSkl)) {
                if (polozkaPanel.isVyrCisSady()) {
                    Map<Sada, ParovaniInfo.CenikCisla> sady = polozkaPanel.getVyrobniCislaSad();
                    for (ParovaniInfo.CenikCisla cisla : sady.values()) {
                        // Each set component must have exactly as many serial numbers as its
                        // required quantity, which focusLost keeps at row quantity times the
                        // component count; for example 2 sets with 3 pieces each need 6 numbers.
                        if (cisla.getMnozMj() != cisla.getVyrobniCisla().size()) {
                            String msg = getMessage("polDoklNeniDostVyrobnichCisel", "Není zadáno odpovídající množství výrobních čísel (%p/%p).",
                                    new Object[] { Integer.valueOf(cisla.getVyrobniCisla().size()), Double.valueOf(cisla.getMnozMj()) });
                            WSHlaseni.showWarning(msg);
                            return;
                        }
                    }
                } else if (cenik.isEvidVyrCis() && (polozkaPanel.getMnozstvi() != polozkaPanel.getVyrobniCislaSet().size())) {
                    String msg = getMessage("polDoklNeniDostVyrobnichCisel", "Není zadáno odpovídající množství výrobních čísel (%p/%p).",
                            new Object[] { Integer.valueOf(polozkaPanel.getVyrobniCislaSet().size()), Double.valueOf(polozkaPanel.getMnozstvi()) });
                    WSHlaseni.showWarning(msg);
                    return;
                }
            }
        }
        // Second pass, only for included rows with a nonzero quantity and a ceník: missing batch
        // or expiry is an error when the matching mandatory parameter is true, otherwise the user
        // is asked whether to continue.
        for (PolozkaPanel polozkaPanel : panely) {
            Cenik cenik = polozkaPanel.getPolozka().getCenik();
            if (polozkaPanel.isZahrnout() && (polozkaPanel.getMnozstvi() != 0) && (cenik != null)) {
                if (cenik.isEvidSarze() && ((polozkaPanel.getSarze() == null) || polozkaPanel.getSarze().isEmpty())) {
                    Boolean error = pp.getBooleanValue(ParamConstants.Parameter.SARZE_MANDATORY, doklad);
                    String msg = getMessage("polDoklENeniVyplnenaSarze", "Na položce %p není vyplněna šarže, která se má evidovat.",
                            new Object[] { polozkaPanel.getPolozka().getKod() });
                    if ((error != null) && error) {
                        WSHlaseni.showError(msg);
                        return;
                    } else {
                        msg = msg + "\n" + getMessage("formPreSaveChcesUlozit", "Chcete pokračovat?");
                        int result = WSHlaseni.showConfirm(this, msg, WSHlaseni.YES_NO_CANCEL_OPTION);
                        // Only Yes continues. Any other answer cancels the accept.
                        if (result != WSHlaseni.YES_OPTION) {
                            return;
                        }
                    }
                }
                if (cenik.isEvidExpir() && (polozkaPanel.getExpirace() == null)) {
                    Boolean error = pp.getBooleanValue(ParamConstants.Parameter.EXPIRACE_MANDATORY, doklad);
                    String msg = getMessage("polDoklENeniVyplnenaExpirace", "Na položce %p není vyplněna expirace, která se má evidovat.",
                            new Object[] { polozkaPanel.getPolozka().getKod() });
                    if ((error != null) && error) {
                        WSHlaseni.showError(msg);
                        return;
                    } else {
                        msg = msg + "\n" + getMessage("formPreSaveChcesUlozit", "Chcete pokračovat?");
                        int result = WSHlaseni.showConfirm(this, msg, WSHlaseni.YES_NO_CANCEL_OPTION);
                        if (result != WSHlaseni.YES_OPTION) {
                            return;
                        }
                    }
                }
            }
        }
        // Reached only when every row passed both passes or the user confirmed each warning.
        super.accept();
    }

    @Override
    public void dispose() {
        super.dispose();
        // Unregisters after disposing so scanner events stop reaching this form.
        removeScannerEventListener(this);
    }

    @Override
    protected void postInitWindow(WSFormWindowAPI window) {
        super.postInitWindow(window);
        // Puts the caret into the first row's quantity field once the window exists; with no rows
        // nothing is focused.
        if (!panely.isEmpty()) {
            panely.get(0).nastavFocus();
        }
    }

    /**
     * Quantity per item for included rows with a positive quantity, plus text items whatever their
     * quantity. When several rows share an item through copies, only the first row in list order
     * is put into the map, and the LinkedHashMap keeps row order.
     */
    public Map<PolDokl, Double> getObjMnozstvi() {
        Map<PolDokl, Double> vysledek = new LinkedHashMap<>();
        for (PolozkaPanel polozkaPanel : panely) {
            if (polozkaPanel.isZahrnout()
                    && ((polozkaPanel.getMnozstvi() > 0) || "typPolozky.text".equals(polozkaPanel.getPolozka().getTypPolozkyK()))
                    && !vysledek.containsKey(polozkaPanel.getPolozka())) {
                vysledek.put(polozkaPanel.getPolozka(), polozkaPanel.getMnozstvi());
            }
        }
        return vysledek;
    }

    public Map<PolDokl, List<ParovaniObchoduHelper.PolDoklExt>> getExtPolozky() {
        // Unlike getObjMnozstvi, every qualifying row adds its own entry, so an item and its
        // copies yield a list with separate batch, expiry, serial numbers, quantity and purchase
        // price per row.
        Map<PolDokl, List<ParovaniObchoduHelper.PolDoklExt>> vysledek = new HashMap<>();
        for (PolozkaPanel polozkaPanel : panely) {
            if (polozkaPanel.isZahrnout()
                    && ((polozkaPanel.getMnozstvi() > 0) || "typPolozky.text".equals(polozkaPanel.getPolozka().getTypPolozkyK()))) {
                List<ParovaniObchoduHelper.PolDoklExt> polozkyExt = vysledek.get(polozkaPanel.polozka);
                if (polozkyExt == null) {
                    polozkyExt = new ArrayList<>();
                }
                ParovaniObchoduHelper.PolDoklExt pExt = new ParovaniObchoduHelper.PolDoklExt();
                pExt.polDoklFrom = polozkaPanel.polozka;
                pExt.sarze = polozkaPanel.getSarze();
                pExt.expirace = polozkaPanel.getExpirace();
                // The entry holds the row's set object itself, so vyfiltrujVyrobniCisla, which
                // calls this method, sees the numbers each included row currently has.
                pExt.vyrobniCisla = polozkaPanel.vyrobniCisla;
                pExt.mnozMj = polozkaPanel.getMnozstvi();
                pExt.nakupCena = polozkaPanel.getNakupCena();
                polozkyExt.add(pExt);
                vysledek.put(polozkaPanel.polozka, polozkyExt);
            }
        }
        return vysledek;
    }

    /**
     * Unites the chosen serial numbers of all included rows of the same item, limited to items for
     * which PolDoklBLImpl.isEvidVyrCis is true; insertion order follows row order.
     */
    public Map<PolDokl, Set<VyrobniCislo>> getVyrobniCisla() {
        Map<PolDokl, Set<VyrobniCislo>> vysledek = new HashMap<>();
        for (PolozkaPanel polozkaPanel : panely) {
            if (polozkaPanel.isZahrnout() && PolDoklBLImpl.isEvidVyrCis(polozkaPanel.getPolozka())) {
                Set<VyrobniCislo> vyrobniCisla = vysledek.get(polozkaPanel.getPolozka());
                if (vyrobniCisla == null) {
                    vyrobniCisla = new LinkedHashSet<>();
                }
                vyrobniCisla.addAll(polozkaPanel.getVyrobniCislaSet());
                vysledek.put(polozkaPanel.getPolozka(), vyrobniCisla);
            }
        }
        return vysledek;
    }

    /**
     * Component serial numbers per item for included rows whose set has serial tracking
     * components; if an item appears in several rows, the later row's map replaces the earlier
     * one.
     */
    public Map<PolDokl, Map<Sada, ParovaniInfo.CenikCisla>> getVyrobniCislaSad() {
        Map<PolDokl, Map<Sada, ParovaniInfo.CenikCisla>> vysledek = new HashMap<>();
        for (PolozkaPanel polozkaPanel : panely) {
            if (polozkaPanel.isZahrnout() && polozkaPanel.isVyrCisSady()) {
                vysledek.put(polozkaPanel.getPolozka(), polozkaPanel.getVyrobniCislaSad());
            }
        }
        return vysledek;
    }

    /**
     * Collects the distinct stock documents behind all unbilled stock items, whether or not the
     * row is included; rows that hold such items cannot be excluded because their checkbox is
     * disabled.
     */
    public Set<DoklSklad> getNevyfakturovaneDoklSklad() {
        Set<DoklSklad> result = new LinkedHashSet<>();
        for (PolozkaPanel polozkaPanel : panely) {
            if (polozkaPanel.getNevyfakturovanePolSklad() == null) {
                continue;
            }
            for (PolSklad polSklad : polozkaPanel.getNevyfakturovanePolSklad()) {
                result.add(polSklad.getDoklSklad());
            }
        }
        return result;
    }

    public int getPocetNabizenychPolozek() {
        return panely.size();
    }

    /**
     * Vraci soucet mnozstvi na jiz vybranych polozkach mimo panel panelAkt.
     * 
     * @param panelAkt zobrazeny panel dane polozky
     */
    private double getSumMjRealMimoPolozky(Cenik cenik, Bsp sklad, String sarze, Calendar expirace, PolozkaPanel panelAkt) {
        // Sums what other included rows already claim from the same ceník and warehouse, narrowed
        // to batch and expiry when those are given: direct quantities plus component usage of
        // those rows' sets. If the searched ceník is itself a set, usage of each of its components
        // is added too. For example, one row with 2 pieces of X and another with 1 set holding 3 X
        // give 5 for X.
        double vysl = 0;
        // A missing ceník or warehouse means nothing can be shared, and it also keeps
        // isCenikParametryStejny from calling equals on null.
        if ((cenik == null) || (sklad == null)) {
            return vysl;
        }
        for (PolozkaPanel panel : panely) {
            // bez aktualniho panelu
            if ((panel != panelAkt) && panel.isZahrnout()) {
                PolDokl pol = panel.getPolozka();
                if (isCenikParametryStejny(cenik, pol.getCenik(), sklad, pol.getSklad(), sarze, expirace, panel)) {
                    vysl += panel.getMnozstvi();
                }
                vysl += getMnozstviVSade(cenik, sklad, sarze, expirace, panel, panel.polozkySady);
            }
        }
        // nakalkulovat sady
        Set<Sada> polozkySady = sady.get(cenik);
        if (polozkySady == null) {
            // cenik neni sadou
            return vysl;
        }
        for (Sada ps : polozkySady) {
            for (PolozkaPanel panel : panely) {
                if ((panel == panelAkt) || !panel.isZahrnout()) {
                    continue;
                }
                PolDokl pol = panel.getPolozka();
                if (isCenikParametryStejny(ps.getCenik(), pol.getCenik(), sklad, pol.getSklad(), sarze, expirace, panel)) {
                    vysl += panel.getMnozstvi() * ps.getMnozMj();
                }
                vysl += getMnozstviVSade(ps.getCenik(), sklad, sarze, expirace, panel, panel.polozkySady);
            }
        }
        return vysl;
    }

    /**
     * For one row, adds its quantity times the component count for each set component matching
     * ceník, warehouse, batch and expiry; for example 2 sets with 3 pieces of the component give
     * 6. A row without sets has an empty set and adds 0.
     */
    private double getMnozstviVSade(Cenik cenik, Bsp sklad, String sarze, Calendar expirace, PolozkaPanel panel, Set<Sada> polozkySady) {
        double vysl = 0;
        for (Sada p : polozkySady) {
            PolDokl pol = panel.getPolozka();
            if (isCenikParametryStejny(cenik, p.getCenik(), sklad, pol.getSklad(), sarze, expirace, panel)) {
                vysl += panel.getMnozstvi() * p.getMnozMj();
            }
        }
        return vysl;
    }

    /**
     * Ceník and warehouse must be equal; a null searched batch or expiry matches anything,
     * otherwise it must equal the panel's selection. The searched ceník and warehouse must not be
     * null.
     */
    private boolean isCenikParametryStejny(Cenik hledanyCenik, Cenik cenik, Bsp hledanySklad, Bsp sklad, String hledaneSarze,
            Calendar hledaneExpirace, PolozkaPanel panel) {
        if (hledanyCenik.equals(cenik) && hledanySklad.equals(sklad)) {
            return (hledaneSarze == null || hledaneSarze.equals(panel.getSarze()))
                    && (hledaneExpirace == null || hledaneExpirace.equals(panel.getExpirace()));
        }
        return false;
    }

    /**
     * True only when every row is included at its full remaining quantity and no row needs serial
     * numbers, batches, expiries or set serial numbers; with no rows it returns true.
     */
    public boolean isKompletRealizovatelne() {
        for (PolozkaPanel panel : panely) {
            Cenik cenik = panel.getPolozka().getCenik();
            boolean vyrCis = (cenik != null) && (cenik.isEvidVyrCis() || cenik.isEvidSarze() || cenik.isEvidExpir());
            // zda neni komplet nebo je vyrobni cislo
            if (!panel.isKompletRealizace() || vyrCis || panel.isVyrCisSady()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Puts a thin separator above the button panel.
     */
    private JPanel addTopSeparatorToPanel(JPanel destinationPN) {
        JSeparator separator = new JSeparator();
        separator.setPreferredSize(new Dimension(1, 3));
        JPanel manageSepPN = new JPanel(new BorderLayout());
        manageSepPN.add(separator, BorderLayout.PAGE_START);
        manageSepPN.add(destinationPN, BorderLayout.CENTER);
        return manageSepPN;
    }

    /**
     * setZahrnout has no effect on rows with a disabled checkbox, so locked rows stay included.
     * Excluding everything also ends scanning mode.
     */
    private void nastavVse(boolean zahrnout) {
        for (PolozkaPanel panel : panely) {
            panel.setZahrnout(zahrnout);
        }
        if (!zahrnout) {
            eanScanning = false;
        }
    }

    /**
     * On the first scan, rows with an EAN code or a serial tracking ceník are excluded, reset to
     * their minimum and painted red, while other rows keep their state. The scanned code then goes
     * to the first row in panely that accepts it; a row that reaches its maximum turns green. If
     * no row accepts the code, a warning dialog is shown.
     */
    public void scannerEventOccured(WSScannerEvent evt) {
        if (!eanScanning) {
            for (PolozkaPanel panel : panely) {
                PolDokl pol = panel.getPolozka();
                if (!WSValidationUtil.isBlank(pol.getEanKod()) || (pol.getCenik() != null && pol.getCenik().isEvidVyrCis())) {
                    panel.setZahrnout(false);
                    panel.vynulujPocet();
                    panel.setBackground(EAN_NEHOTOVO);
                }
            }
            eanScanning = true;
        }

        boolean eanNalezen = false;
        for (PolozkaPanel panel : panely) {
            if (panel.zpracujEan(evt.getData(), evt.getCount())) {
                if (panel.isMaximum()) {
                    panel.setBackground(EAN_HOTOVO);
                    // posun hotovou polozku na konec seznamu
                    inputPN.remove(panel);
                    inputPN.add(panel);
                    inputPN.invalidate();
                    inputPN.validate();
                    inputPN.repaint();
                }
                eanNalezen = true;
                break;
            }
        }
        if (!eanNalezen) {
            String msg = getMessage("obchodGenerEanNenalezenObj", "Načtený EAN kód nebyl v objednávce nalezen.");
            WSOptionPane pane = new WSOptionPane(msg, JOptionPane.WARNING_MESSAGE);
            JDialog dial = pane.createDialog(this, WSOptionPane.titleWarning);
            // Bound to the scanner prefix keystrokes inside the warning, so a scan started while
            // the warning is open opens an info message over it.
            Action action = new AbstractAction() {

                @Override
                public void actionPerformed(ActionEvent e) {
                    WSHlaseni.showInfo(dial, "EAN");
                }
            };
            WSScannerHelper scannerHelper = new WSScannerHelper();
            for (KeyStroke defKeyStroke : scannerHelper.getScannerPrefixes()) {
                pane.registerKeyboardAction(action, defKeyStroke, JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
            }
            // The notification sound is played only when the scanner helper enables audio
            // notifications.
            if (WSScannerHelper.isAudioNotificationEnabled()) {
                WSUIUtil.playNotificationSound();
            }
            dial.setVisible(true);
        }
    }

    /**
     * Reads only the invisible set, not the width, so with bVydej and no sklad the column is not
     * displayed while getNakupCena still returns the field's value.
     */
    public boolean isNakupCenVisible() {
        return !invisible.contains(INDEX_NAKUP_CEN);
    }

    /**
     * Panel zobrazujici jednotlive polozky.
     */
    private class PolozkaPanel extends JPanel {

        private final boolean bVydej;
        private final boolean zohlednitSklad;
        private final PolDoklBLImpl polDoklBL;
        private final PolDokl polozka;
        /**
         * True only for catalog items whose ceník is a stock ceník; only such rows read stock
         * levels, offer batch and expiry, or can belong to a set.
         */
        private final boolean skladova;
        /**
         * Text rows keep their quantity field read only and leave the numeric columns empty.
         */
        private final boolean textova;
        /** Seznam vybranych vyrobnich cisel, pouze pro polozky skladove. */
        private Set<VyrobniCislo> vyrobniCisla = new HashSet<>();
        /** Seznam vyrobnich cisel dostupnych ve skladu. */
        private List<VyrobniCislo> vyrobniCislaDostupna;
        /** Pokud je true, {@link #cislaSady} obsahuje vyrobni cisla komponent sady. */
        private boolean sadaVyrCis;
        /** Pokud je prazdne, neni zadna sada. */
        private final Set<Sada> polozkySady;
        /** Mapa komponenta sady - vyrobni cisla. */
        private Map<Sada, ParovaniInfo.CenikCisla> cislaSady;
        /** Mnozstvi z nevyfakturovanych skladovych dokladu. */
        private double vydNefakt;
        /** Maximalni mnozstvi dle stavu skladu. */
        private double maxSklad;
        /**
         * Source of the minimum, maximum and already realized quantities for this item, computed
         * from the item, dobropis mode, the unbilled quantity and jizDobropis.
         */
        private final MnozReal mnozReal;

        /**
         * Quantity to realize as shown; getMnozstvi derives the reported quantity from it.
         */
        private WSDoubleField vysledekDF;
        private WSDoubleField stavDF;
        /**
         * Disabled for rows with unbilled stock documents, which makes setZahrnout a no-op for
         * them.
         */
        private JCheckBox vybranoCH;
        private WSDoubleField nakupCenCF;
        /**
         * Only the pair matching the direction is created: text and date fields when bVydej is
         * true, selection combos otherwise; the other pair stays null, so getSarzeValue and
         * getExpiraceValue are valid only when bVydej is false.
         */
        private WSTextField sarzePrijemTF;
        private WSComboDateField expiracePrijemDF;
        private WSComboBox sarzeVydejCB;
        private WSComboBox expiraceVydejCB;
        private WSButton vyrCislaBTN;
        /** Seznam skladovych dokladu, ktere je potreba realizovat. Muze byt null. */
        private final List<PolSklad> nevyfakturovanePolSklad;

        /**
         * 
         * @param polozka nikdy null
         * @param nevyfakturovanePolSklad muze byt null
         */
        public PolozkaPanel(PolDokl polozka, PolDoklBLImpl polDoklBL, boolean bVydej, boolean zohlednitSklad, List<PolSklad> nevyfakturovanePolSklad) {
            // The name identifies the row in the trace log written by focusLost.
            this.setName("Panel " + polozka);
            this.setLayout(new BoxLayout(this, BoxLayout.LINE_AXIS));
            this.setBorder(new EmptyBorder(0, 5, 0, 2));
            this.bVydej = bVydej;
            this.zohlednitSklad = zohlednitSklad;
            this.polDoklBL = polDoklBL;
            this.polozka = polozka;
            this.nevyfakturovanePolSklad = nevyfakturovanePolSklad;
            Cenik cenik = polozka.getCenik();
            // Set components are read only for stock rows; every other row gets an empty set.
            skladova = "typPolozky.katalog".equals(polozka.getTypPolozkyK()) && (cenik != null) && CenikBLImpl.isSkladove(cenik);
            textova = "typPolozky.text".equals(polozka.getTypPolozkyK());
            sadaVyrCis = false;
            if (skladova) {
                polozkySady = cenik.getSadyIfNeeded();
                if (!polozkySady.isEmpty()) {
                    // Registers the set in the outer sady map and creates one CenikCisla per
                    // serial tracking component; sadaVyrCis is set when at least one exists.
                    sady.put(cenik, polozkySady);
                    cislaSady = new HashMap<>();
                    for (Sada polSada : polozkySady) {
                        if (polSada.getCenik().isEvidVyrCis()) {
                            cislaSady.put(polSada, new ParovaniInfo.CenikCisla(polSada.getCenik(), polozka.getSklad(), bVydej, dobropis));
                        }
                    }
                    if (!cislaSady.isEmpty()) {
                        sadaVyrCis = true;
                    }
                }
            } else {
                polozkySady = Collections.emptySet();
            }

            // The unbilled quantity lowers what getMnozstvi reports and raises the stock level
            // refreshStavSkladu reads, because those stock documents still have to be realized.
            vydNefakt = 0;
            if (nevyfakturovanePolSklad != null) {
                vydNefakt += getNevyfakturovaneMnozMj();
            }
            mnozReal = new MnozReal(polozka, dobropis, vydNefakt, jizDobropis);
            // maxSklad starts as the realizable maximum and is replaced by the real stock level
            // once refreshStavSkladu runs for stock rows.
            maxSklad = mnozReal.getMaxReal();

            // Called last because building the components reads every field set above.
            initComponents();
        }

        public PolDokl getPolozka() {
            return polozka;
        }

        /**
         * Field value minus the unbilled quantity, plus the amount by which the item's realized
         * quantity falls short of it. For example field 10, unbilled 4 and realized 1 give 10 - 4
         * + 3 = 9; with realized 5 the result is 6. Without unbilled documents it is the field
         * value.
         */
        public double getMnozstvi() {
            double result = vysledekDF.getDoubleValue() - vydNefakt;
            if (polozka.getMnozMjReal() < vydNefakt) {
                result += vydNefakt - polozka.getMnozMjReal();
            }
            return result;
        }

        /**
         * Null when the purchase price column is in the invisible set.
         */
        public Double getNakupCena() {
            return isNakupCenVisible() ? nakupCenCF.getDoubleValue() : null;
        }

        /**
         * Typed text when bVydej is true, the selected batch from the combo otherwise, which can
         * be null.
         */
        public String getSarze() {
            if (bVydej) {
                return sarzePrijemTF.getText();
            } else {
                return getSarzeValue();
            }
        }

        public Calendar getExpirace() {
            if (bVydej) {
                return expiracePrijemDF.getDate();
            } else {
                return getExpiraceValue();
            }
        }

        public Set<VyrobniCislo> getVyrobniCislaSet() {
            return vyrobniCisla;
        }

        public Map<Sada, ParovaniInfo.CenikCisla> getVyrobniCislaSad() {
            return cislaSady;
        }

        public List<PolSklad> getNevyfakturovanePolSklad() {
            return nevyfakturovanePolSklad;
        }

        /**
         * Compares the raw field value, not getMnozstvi, with the maximum; an excluded row is
         * never complete.
         */
        public boolean isKompletRealizace() {
            return isZahrnout() && (vysledekDF.getDoubleValue() >= mnozReal.getMaxReal());
        }

        public boolean isZahrnout() {
            return vybranoCH.isSelected();
        }

        /**
         * Does nothing when the checkbox is disabled. setSelected does not fire an ActionEvent, so
         * vybranoActionPerformed is not run and only the quantity field's editability follows.
         */
        public void setZahrnout(boolean zahrnuto) {
            if (vybranoCH.isEnabled()) {
                vysledekDF.setEditable(zahrnuto);
                vybranoCH.setSelected(zahrnuto);
            }
        }

        public boolean isVyrCisSady() {
            return sadaVyrCis;
        }

        /**
         * Resets the quantity to the minimum and drops the chosen serial numbers; the scanning
         * start uses it before counting scans.
         */
        public void vynulujPocet() {
            vysledekDF.setDouble(mnozReal.getMinReal());
            vyrobniCisla.clear();
        }

        /**
         * Zpracuje zadany EAN kod. Pokud tato polozka obsahuje tento EAN kod, zahrne polozku k realizaci.
         * 
         * @return true - EAN kod byl zpracovan
         */
        public boolean zpracujEan(String ean, double count) {
            // A row that has reached its maximum takes no further codes, so scanning moves on to a
            // later row with the same EAN.
            if (isMaximum() || ean == null) {
                return false;
            }

            boolean nalezeno = false;
            if (ean.equals(polozka.getEanKod())) {
                nalezeno = true;
            }

            // nacitani vyrobnich cisel jen pokud jsou aktivni a jenom u vydeje.
            if (!nalezeno && vyrCislaBTN.isEnabled() && !bVydej) {
                // EAN kod nebyl nalezen, zkusme vyrobni cislo
                readVyrobniCislaIfNeeded();
                for (VyrobniCislo vc : vyrobniCislaDostupna) {
                    if (vc.getKod().equals(ean) && !vyrobniCisla.contains(vc)) {
                        vyrobniCisla.add(vc);
                        // pokud je to nalezene vyrobni cislo, chceme do mnozstvi pridat 1
                        count = 1;
                        nalezeno = true;
                    }
                }
            }

            // zpracovat nalezene EAN kod nebo vyrobni cislo
            if (nalezeno) {
                // The row is included, the count is added to the field, and focusLost then clamps
                // the total to the current maximum and to whole packages.
                setZahrnout(true);
                vysledekDF.setDouble(vysledekDF.getDoubleValue() + count);
                focusLost();
            }
            return nalezeno;
        }

        /**
         * Compared against getAktualMax, so quantities on other rows and stock levels move this
         * threshold.
         */
        public boolean isMaximum() {
            return vysledekDF.getDoubleValue() >= getAktualMax();
        }

        private void initComponents() {
            WSTextField kodTF = new WSTextField(polozka.getKod());
            WSTextField nazevTF = new WSTextField(polozka.getNazev());
            WSComboBox mjCB = new WSComboBox();
            WSDoubleField objednanoDF = new WSDoubleField();
            WSDoubleField realDF = new WSDoubleField();
            WSDoubleField zbyvaDF = new WSDoubleField();
            WSDoubleField nevyfaktDF = new WSDoubleField();
            stavDF = new WSDoubleField();
            vysledekDF = new WSDoubleField();
            // Quantities accept up to six decimal places and show no trailing zeros.
            if (vysledekDF.getDocument() instanceof WSNumberDocument) {
                WSNumberDocument numDoc = (WSNumberDocument) vysledekDF.getDocument();
                numDoc.setMinimumFractionDigits(0);
                numDoc.setMaximumFractionDigits(6);
            }
            vybranoCH = new JCheckBox();
            WSButton kopirujPolozkuBTN = new WSButton();
            nakupCenCF = new WSDoubleField();
            nakupCenCF.setHorizontalAlignment(SwingConstants.RIGHT);
            if (nakupCenCF.getDocument() instanceof WSNumberDocument) {
                WSNumberDocument numDoc = (WSNumberDocument) nakupCenCF.getDocument();
                numDoc.setMinimumFractionDigits(2);
                numDoc.setMaximumFractionDigits(6);
            }

            // One component per direction fills both the batch and the expiry column, so the comps
            // array has an entry at every index; the local expiracePrijemDF hides the field of the
            // same name.
            JComponent sarze;
            Component expiracePrijemDF;
            if (bVydej) {
                sarzePrijemTF = new WSTextField();
                this.expiracePrijemDF = new WSComboDateField();
                sarze = sarzePrijemTF;
                expiracePrijemDF = this.expiracePrijemDF;
            } else {
                sarzeVydejCB = new WSComboBox();
                expiraceVydejCB = new WSComboBox();
                sarzeVydejCB.setClearSelectedItemEnabled(true);
                expiraceVydejCB.setClearSelectedItemEnabled(true);
                sarze = sarzeVydejCB;
                expiracePrijemDF = expiraceVydejCB;
            }
            vyrCislaBTN = new WSButton("Vyrobni cisla");

            kodTF.setSelectionStart(0);
            kodTF.setSelectionEnd(0);
            kodTF.setEditable(false);
            nazevTF.setEditable(false);
            objednanoDF.setEditable(false);
            mjCB.setUserInputEnabled(false);
            realDF.setEditable(false);
            zbyvaDF.setEditable(false);
            nevyfaktDF.setEditable(false);
            stavDF.setEditable(false);

            // Text items leave the unit, ordered, realized, unbilled and remaining fields empty.
            if (!"typPolozky.text".equals(polozka.getTypPolozkyK())) {
                mjCB.setData(new MerJed[] { polozka.getMj() });
                objednanoDF.setDouble(polozka.getMnozMj());
                realDF.setDouble(mnozReal.getJizReal());
                // Rows with unbilled stock documents show their quantity and are locked in by
                // disabling the checkbox.
                if (skladova && (nevyfakturovanePolSklad != null && !nevyfakturovanePolSklad.isEmpty())) {
                    // polozku s nevyfakturovanymi skladovymi doklady nelze vyradit
                    nevyfaktDF.setDouble(vydNefakt);
                    vybranoCH.setEnabled(false);
                } else {
                    nevyfaktDF.setDouble(0.0);
                }
                zbyvaDF.setDouble(mnozReal.getMaxReal());
            }
            // Provisional value; the final quantity is set after the stock levels are known.
            vysledekDF.setDouble(mnozReal.getMinReal());
            vybranoCH.setSelected(true);
            if (isNakupCenVisible()) {
                // With jenSkladove and an item discount or an applied document discount, the unit
                // price is the discounted base divided by the ordered quantity; for example a sum
                // of 900 over 10 pieces gives 90. Otherwise the item's unit price is used.
                if (jenSkladove && (polozka.getSlevaPol() != 0 || (polozka.isUplSlevaDokl() && polozka.getSlevaDokl() != 0))) {
                    double cena = (bCiziMena) ? polozka.getSumZklMen() : polozka.getSumZkl();
                    nakupCenCF.setDouble(cena / polozka.getMnozMj());
                } else {
                    nakupCenCF.setDouble(polozka.getCenaMj());
                }
            }
            if (bVyrCis) {
                // vytvoreni akce podle toho, zda je polozka prototypem sady nebo jednoduchym cenikem
                Action vyrobniCislaAction = new AbstractAction("act vyrcis") {

                    @Override
                    public void actionPerformed(ActionEvent e) {
                        // Set rows open the component dialog after focusLost has recomputed each
                        // component's required quantity.
                        if (sadaVyrCis) {
                            focusLost();
                            zadejVyrobniCislaSady();
                        } else {
                            VyrobniCislaController vyrCisControler = new VyrobniCislaController(getGui(), ParovaniObchodFakturaceForm.this, polDoklBL);
                            if (dobropis) {
                                // pro dobropis otevrit dialog s vyrobnimi cisly
                                Set<VyrobniCislo> vyrCisDobropis = vyrCisControler.vyberVyrobniCislaProDobropis(polozka, vyrobniCisla);
                                if (vyrCisDobropis != null) {
                                    vyrobniCisla = vyrCisDobropis;
                                }
                            } else if (bVydej) {
                                // The quantity is truncated to int, so 2.5 pieces allow 2 numbers;
                                // the returned numbers get the item's ceník and warehouse.
                                Set<VyrobniCislo> newVyrCis = vyrCisControler.zadejPrijimanaVyrobniCisla((int) getMnozstvi(), true, vyrobniCisla,
                                        polozka.getCenik());
                                if (newVyrCis == null) {
                                    // nic nevybrano
                                    return;
                                } else {
                                    vyrobniCisla = newVyrCis;
                                    if (!vyrobniCisla.isEmpty()) {
                                        for (VyrobniCislo vyrobniCislo : vyrobniCisla) {
                                            // nastavit cenik a sklad vyrobniho cisla
                                            vyrobniCislo.setCenik(polozka.getCenik());
                                            vyrobniCislo.setSklad(polozka.getSklad());
                                        }
                                    }
                                }
                            } else {
                                // vyber vydavanych vyrobnich cisel
                                VyrobniCislaController.VyrobniCislaListChooserForm listChooser = new VyrobniCislaController.VyrobniCislaListChooserForm(
                                        getGui(), ParovaniObchodFakturaceForm.this, (int) getMnozstvi(), true, polozka, getBundle());
                                VyrobniCisloBLImpl vyrobniCislaBL = (VyrobniCisloBLImpl) polDoklBL.getVoBL(UctoFormConstants.SKL_VYR_CIS_ID);
                                // vytvoreni listu vyrobnich cisel z databaze
                                List<VyrobniCislo> vyrobniCislaAll = new ArrayList<>();
                                try {
                                    vyrobniCislaAll = vyrobniCislaBL.findNevydaneVyrobniCisla(polozka.getCenik(), polozka.getSklad());
                                } catch (WSDaoException ex) {
                                    WSHlaseni.showError(getMessage("vyrobniCislaNepodariloSeNacist", "Nepodařilo se načíst výrobní císla"), ex);
                                }
                                // vyfiltrujVyrobniCisla also removes this row's own numbers when
                                // the row is included with a positive quantity, so they are added
                                // back next and can be shown as selected.
                                vyfiltrujVyrobniCisla(vyrobniCislaAll);
                                // pridani jiz vybranych vyrobnich cisel, pokud je potreba
                                vyrobniCislaAll.addAll(vyrobniCisla);
                                // naplneni listu vyrobnich cisel
                                listChooser.setItems(vyrobniCislaAll);
                                // naplneni seznamu vybranych vyrobnich cisel
                                listChooser.setSelectedItems(vyrobniCisla);
                                // zobrazeni dialogu
                                listChooser.showForm();
                                // kdyz byl formular akceptovan
                                if (listChooser.isAccepted()) {
                                    // The selection is copied into the existing set object, which
                                    // other code may already hold.
                                    VyrobniCislo[] vyrobniCislaSelected = listChooser.getSelectedItems(new VyrobniCislo[0]);
                                    vyrobniCisla.clear();
                                    vyrobniCisla.addAll(Arrays.asList(vyrobniCislaSelected));
                                }
                            }
                        }
                    }
                };
                WSUIUtil.initActionProps(vyrobniCislaAction, WSBundleConstants.GID_ACTIONS, "vyrobniCisla");
                vyrCislaBTN.setAction(vyrobniCislaAction);
                // povoleno i pro sady s vyrobnimi cisly
                vyrCislaBTN.setEnabled(
                        (polozka.getCenik() != null) && (polozka.getCenik().isEvidVyrCis() || sadaVyrCis)
                                && (jenSkladove || generovatSkl));
            }

            // The check runs only while the panel is displayable.
            vysledekDF.addFocusListener(new FocusAdapter() {
                @Override
                public void focusLost(FocusEvent evt) {
                    if (isDisplayable()) {
                        PolozkaPanel.this.focusLost();
                    }
                }
            });
            vybranoCH.addActionListener(e -> vybranoActionPerformed());
            // Applies the initial editability, since the listener fires only on user clicks.
            vybranoActionPerformed();
            // NaN marks that no initial quantity was computed, so the generic maximum is used
            // below.
            double initialMnozMj = Double.NaN;
            // Kopirovat radek
            KopirujRadekAction kra = new KopirujRadekAction(this);
            WSUIUtil.initActionProps(kra, WSBundleConstants.GID_ACTIONS, "obchodCopyRadekFakturace", true);
            kopirujPolozkuBTN.setAction(kra);
            kopirujPolozkuBTN.setText(null);

            // Stock is read, the initial quantity fixed from the unfiltered maximum, an expiry and
            // batch preselected, and stock read again for that selection. The listeners are added
            // only afterwards, so the programmatic selections do not trigger sarzeChanged or
            // expiraceChanged.
            if (!bVydej && skladova) {
                refreshStavSkladu();
                initialMnozMj = upravMjProBaleni(getAktualMax());
                refreshExpirace(null, true);
                refreshSarze(getExpiraceValue(), true);
                refreshStavSkladu();

                expiraceVydejCB.addActionListener(e -> expiraceChanged());
                sarzeVydejCB.addActionListener(e -> sarzeChanged());
            }
            // Reads stock for bVydej stock rows, which the branch above skips.
            if (skladova) {
                refreshStavSkladu();
            }

            // Uses the quantity computed before batch or expiry narrowed the stock, otherwise the
            // current maximum rounded to whole packages.
            vysledekDF.setDouble(Double.isNaN(initialMnozMj) ? upravMjProBaleni(getAktualMax()) : initialMnozMj);

            // The order must match the column indices, because isInputVisible and SIRKY are read
            // by position.
            JComponent[] comps = new JComponent[] { kodTF, nazevTF, mjCB, objednanoDF, realDF, nevyfaktDF, zbyvaDF, stavDF, vysledekDF,
                    nakupCenCF, sarze, (JComponent) expiracePrijemDF, vyrCislaBTN, vybranoCH, kopirujPolozkuBTN };
            for (int i = 0; i < comps.length; i++) {
                if (isInputVisible(i)) {
                    JComponent comp = comps[i];
                    comp.setPreferredSize(new Dimension(SIRKY[i], comp.getPreferredSize().height));
                    if (i != INDEX_NAZEV) {
                        comp.setMinimumSize(new Dimension(SIRKY[i], comp.getMinimumSize().height));
                        comp.setMaximumSize(new Dimension(SIRKY[i], comp.getMaximumSize().height));
                    }
                    // The checkbox keeps only its left inset and is centered so it sits under its
                    // header.
                    if (comp instanceof JCheckBox) {
                        comp.setBorder(new EmptyBorder(0, comp.getInsets().left, 0, 0));
                        ((JCheckBox) comp).setHorizontalAlignment(SwingConstants.CENTER);
                    }
                    add(comp);
                }
            }
        }

        public void nastavFocus() {
            vysledekDF.requestFocus();
        }

        /**
         * Loads available serial numbers once and caches them; a read failure shows an error and
         * leaves an empty list. Numbers already chosen elsewhere are removed only at load time.
         */
        private void readVyrobniCislaIfNeeded() {
            if (vyrobniCislaDostupna != null) {
                return;
            }
            VyrobniCisloBLImpl vyrobniCislaBL = (VyrobniCisloBLImpl) polDoklBL.getVoBL(UctoFormConstants.SKL_VYR_CIS_ID);
            vyrobniCislaDostupna = new ArrayList<>();
            try {
                vyrobniCislaDostupna = vyrobniCislaBL.findNevydaneVyrobniCisla(polozka.getCenik(), polozka.getSklad());
            } catch (WSDaoException ex) {
                WSHlaseni.showError(getMessage("vyrobniCislaNepodariloSeNacist", "Nepodařilo se načíst výrobní císla"), ex);
            }
            vyfiltrujVyrobniCisla(vyrobniCislaDostupna);
        }

        /**
         * Zpracuje polozku sadu pro zadavani vyrobnich cisel ve skladu.
         */
        private void zadejVyrobniCislaSady() {
            // Before the dialog opens, each component is told which serial numbers other rows
            // already hold for the same ceník and warehouse, so they are excluded.
            for (ParovaniInfo.CenikCisla cc : cislaSady.values()) {
                cc.setVyloucena(getAllVybranaCislaCeniku(cc.getCenik(), cc.getSklad()));
            }
            PolDoklBLImpl polSklBL = (PolDoklBLImpl) polDoklBL.getVoBL(PolDoklBLImpl.getPolDoklFormId("SKL"));
            DoplnVyrCislaForm dvcf = new DoplnVyrCislaForm(getOwnerForm(), cislaSady.values(), polSklBL);
            dvcf.showForm();
        }

        /**
         * Vraci vsechna jiz vybrana vyrobni cisla dane dvojice cenik-sklad ze vsech panelu krome tohoto.
         */
        private Set<VyrobniCislo> getAllVybranaCislaCeniku(Cenik cenik, Bsp sklad) {
            // Collects from every other row, using component maps for set rows and the plain
            // serial set for other rows with the same item ceník and warehouse.
            Set<VyrobniCislo> out = new HashSet<>();
            for (PolozkaPanel panel : panely) {
                if (panel != this) {
                    if (panel.sadaVyrCis) {
                        for (ParovaniInfo.CenikCisla cenikCisla : panel.getVyrobniCislaSad().values()) {
                            if (Cenik.equals(cenik, cenikCisla.getCenik()) && Bsp.equals(sklad, cenikCisla.getSklad())) {
                                out.addAll(cenikCisla.getVyrobniCisla());
                            }
                        }
                    } else {
                        if (Cenik.equals(cenik, panel.getPolozka().getCenik()) && Bsp.equals(sklad, panel.getPolozka().getSklad())) {
                            out.addAll(panel.getVyrobniCislaSet());
                        }
                    }
                }
            }
            return out;
        }

        /**
         * Vyfiltruje z listu vyrobnich cisel vsechna vyrobni cisla, ktera uz jsou jinde vybrana.
         */
        private void vyfiltrujVyrobniCisla(List<VyrobniCislo> vyrobniCislaAll) {
            // vyfiltrovani vyrobnich cisel
            for (List<ParovaniObchoduHelper.PolDoklExt> list : getExtPolozky().values()) {
                // Removes serial numbers held by included rows with a positive quantity and by set
                // components of included rows, so the same number cannot be chosen twice.
                for (ParovaniObchoduHelper.PolDoklExt polDoklExt : list) {
                    vyrobniCislaAll.removeAll(polDoklExt.vyrobniCisla);
                }
            }
            for (Map<Sada, ParovaniInfo.CenikCisla> cisla : ParovaniObchodFakturaceForm.this.getVyrobniCislaSad().values()) {
                for (ParovaniInfo.CenikCisla cc : cisla.values()) {
                    vyrobniCislaAll.removeAll(cc.getVyrobniCisla());
                }
            }
        }

        /**
         * With bVydej, quantities on other rows of the same item (copies) reduce the maximum. When
         * stock limits apply, celkemJinde is always 0 and the maximum is min(remaining, stock
         * minus other rows' claims), floored at 0; for example remaining 10, stock 8 and 3 claimed
         * elsewhere give 5. Otherwise it is the remaining quantity minus copies, which can be
         * negative.
         */
        private double getAktualMax() {
            double celkemJinde = 0;
            if (bVydej) {
                // zjistit mnozstvi na ostatnich panelech, pokud jsou stejne
                for (PolozkaPanel polozkaPanel : panely) {
                    if (!equals(polozkaPanel) && polozka.equalsIgnoreVersion(polozkaPanel.polozka)) {
                        celkemJinde += polozkaPanel.vysledekDF.getDoubleValue();
                    }
                }
            }
            if (zohlednitSklad && !bVydej && (generovatSkl || jenSkladove)) {
                if (polozkySady.isEmpty()) {
                    double ostatni = getSumMjRealMimoPolozky(polozka.getCenik(), polozka.getSklad(), getSarzeValue(), getExpiraceValue(), this);
                    return Math.max(0, Math.min(mnozReal.getMaxReal() - celkemJinde, maxSklad - celkemJinde - ostatni));
                } else {
                    // For a set each component limits how many sets fit: component A with 10 in
                    // stock and 2 per set allows 5, B with 9 and 3 per set allows 3, so 3 sets,
                    // capped at the remaining quantity.
                    double min = Double.MAX_VALUE;
                    for (Sada s : polozkySady) {
                        Cenik c = s.getCenik();
                        double stav = getStavSkladu(c);
                        double ostatni = getSumMjRealMimoPolozky(c, polozka.getSklad(), getSarzeValue(), getExpiraceValue(), this);
                        double kRealizaci = Math.max(0,
                                Math.min(mnozReal.getMaxReal() - celkemJinde, (stav - celkemJinde - ostatni) / getPocetVSade(c, polozkySady)));
                        if (kRealizaci < min) {
                            min = kRealizaci;
                        }
                    }
                    return Math.min(min, mnozReal.getMaxReal());
                }
            }
            return mnozReal.getMaxReal() - celkemJinde;
        }

        /**
         * Total count of the ceník in one set, summed over components that use it; 0 when the
         * ceník is not a component.
         */
        private double getPocetVSade(Cenik c, Set<Sada> polSady) {
            double cnt = 0;
            for (Sada s : polSady) {
                if (c.equals(s.getCenik())) {
                    cnt += s.getMnozMj();
                }
            }
            return cnt;
        }

        /**
         * Used for set components only: it throws IllegalArgumentException when bVydej is true or
         * a batch or expiry is selected, prefers the warehouse mapped to the item's center, and
         * adds unbilled stock quantities. On a read failure the dialog is closed and 0 is
         * returned.
         */
        private double getStavSkladu(Cenik cenik) {
            try {
                if (!skladova) {
                    return 0;
                }
                if ((polozka.getSklad() == null) || (cenik == null)) {
                    return 0;
                }
                if (bVydej) {
                    throw new IllegalArgumentException("OBV u sady nema vyznam.");
                }
                if ((sarzeVydejCB.getValue() != null) || (expiraceVydejCB.getValue() != null)) {
                    throw new IllegalArgumentException("sarze a expirace nejsou pro sady podporovany");
                }
                Bsp sklad = mapSkladBL.findPreferovanySklad(polozka.getStredisko(), cenik);
                if (sklad == null) {
                    sklad = polozka.getSklad();
                }
                double mnozMj = polDoklBL.readStavNaSkladeAktualni(polozka, cenik, sklad, polozka.getDoklad(), newDoklDatVyst);
                // pocita se s predpokladanym stavem skladu, kdyz vytvorene skladove doklady budou realizovany
                if (nevyfakturovanePolSklad != null && !nevyfakturovanePolSklad.isEmpty()) {
                    for (PolSklad polSklad : nevyfakturovanePolSklad) {
                        mnozMj += polSklad.getMnozMj();
                    }
                }
                return mnozMj;
            } catch (WSDaoException ex) {
                disposeWithError(ex);
            }
            return 0;
        }

        /**
         * Pieces per package of the item's packaging, or 0 when there is no ceník or no packaging.
         */
        private double getMnozVBaleni() {
            Cenik cenik = polozka.getCenik();
            Baleni bal = (cenik != null) ? cenik.getBaleni(polozka.getBaleniId()) : null;
            return (bal != null) ? bal.getPocetMj() : 0;
        }

        /**
         * When the ZAKAZAT_PRODEJ_NEKOMPLETNICH_BALENI parameter is true, rounds down to whole
         * packages: 17 pieces with 5 per package gives 3.4, rounded down to 3, so 15. Without
         * packaging the value is unchanged.
         */
        private double upravMjProBaleni(double mj) {
            ParamProvider pp = polDoklBL.getUctoProject().getParamProvider();
            if (!pp.getBooleanValue(ParamConstants.Parameter.ZAKAZAT_PRODEJ_NEKOMPLETNICH_BALENI)) {
                return mj;
            }
            double mjBal = getMnozVBaleni();
            if (mjBal != 0) {
                double baleni = WSMath.roundDown(WSMath.roundFraction(mj / mjBal));
                return WSMath.roundFraction(baleni * mjBal);
            } else {
                return mj;
            }
        }

        /**
         * Sarze byla vybrana, zjisti jake expirace odpovidaji teto sarzi.
         */
        private void sarzeChanged() {
            // A new batch narrows the list of expiries, and the maximum is recomputed from the
            // stock of that selection.
            refreshExpirace(getSarzeValue(), false);
            refreshStavSkladu();
        }

        /**
         * A new expiry narrows the list of batches, then stock is reread.
         */
        private void expiraceChanged() {
            refreshSarze(getExpiraceValue(), false);
            refreshStavSkladu();
        }

        /**
         * The leading null entry stands for no batch. On the initial fill a single available batch
         * is selected; later a previous selection is kept only if it is still offered, otherwise
         * it is cleared.
         */
        private void refreshSarze(Calendar expirace, boolean initial) {
            try {
                PolDoklDao.SarzeInfo currValue = (PolDoklDao.SarzeInfo) sarzeVydejCB.getValue();
                List<PolDoklDao.SarzeInfo> sarze = new ArrayList<>();
                sarze.add(null);
                sarze.addAll(polDoklBL.readDostupneSarze(polozka.getSklad(), polozka.getCenik(), expirace, polozka.getDatTrvan()));
                sarzeVydejCB.setData(sarze);
                if (initial && sarze.size() == 2) {
                    sarzeVydejCB.setSelectedIndex(1);
                } else if (sarze.contains(currValue)) {
                    sarzeVydejCB.setSelectedItem(currValue);
                } else {
                    sarzeVydejCB.setSelectedItem(null);
                }
            } catch (WSDaoException ex) {
                disposeWithError(ex);
            }
        }

        /**
         * The leading null entry means no expiry; on the initial fill findInitialExpirace picks
         * the first expiry that covers the initial quantity, otherwise the previous selection is
         * kept when still offered.
         */
        private void refreshExpirace(String sarze, boolean initial) {
            try {
                PolDoklDao.ExpiraceInfo currValue = (PolDoklDao.ExpiraceInfo) expiraceVydejCB.getValue();
                List<PolDoklDao.ExpiraceInfo> expi = new ArrayList<>();
                expi.add(null);
                expi.addAll(polDoklBL.readDostupneExpirace(polozka.getSklad(), polozka.getCenik(), sarze, polozka.getDatTrvan()));
                expiraceVydejCB.setData(expi);
                if (initial && (expi.size() > 1)) {
                    PolDoklDao.ExpiraceInfo initialExpirace = findInitialExpirace(expi, sarze);
                    if (initialExpirace != null) {
                        expiraceVydejCB.setSelectedItem(initialExpirace);
                    }
                } else if (expi.contains(currValue)) {
                    expiraceVydejCB.setSelectedItem(currValue);
                } else {
                    expiraceVydejCB.setSelectedItem(null);
                }
            } catch (WSDaoException ex) {
                disposeWithError(ex);
            }
        }

        /**
         * Walks expiries in the order returned and picks the first whose count covers the initial
         * quantity plus other rows' claims for that expiry and whose stock read confirms the
         * quantity; null when the initial quantity is not positive or none fits.
         */
        private PolDoklDao.ExpiraceInfo findInitialExpirace(List<PolDoklDao.ExpiraceInfo> expirace, String sarze) throws WSDaoException {
            BigDecimal mnozMj = getInitialMnozMj(sarze);
            if (mnozMj.compareTo(BigDecimal.ZERO) <= 0) {
                return null;
            }
            for (PolDoklDao.ExpiraceInfo expiraceInfo : expirace) {
                if (expiraceInfo == null || expiraceInfo.getPocet() == null) {
                    continue;
                }
                Calendar expiraceValue = expiraceInfo.getExpirace();
                BigDecimal requiredMnozMj = mnozMj.add(BigDecimal.valueOf(
                        getSumMjRealMimoPolozky(polozka.getCenik(), polozka.getSklad(), sarze, expiraceValue, this)));
                if (expiraceInfo.getPocet().compareTo(requiredMnozMj) >= 0
                        && hasStavNaSklade(sarze, expiraceValue, mnozMj.doubleValue())) {
                    return expiraceInfo;
                }
            }
            return null;
        }

        /**
         * Remaining quantity, capped by stock minus other rows' claims when stock limits apply,
         * rounded to whole packages and floored at 0.
         */
        private BigDecimal getInitialMnozMj(String sarze) throws WSDaoException {
            double mnozMj = mnozReal.getMaxReal();
            if (zohlednitSklad && (generovatSkl || jenSkladove)) {
                double stavNaSklade = getInitialStavNaSklade(sarze);
                double ostatni = getSumMjRealMimoPolozky(polozka.getCenik(), polozka.getSklad(), sarze, null, this);
                mnozMj = Math.min(mnozMj, stavNaSklade - ostatni);
            }
            return BigDecimal.valueOf(Math.max(0, upravMjProBaleni(mnozMj)));
        }

        /**
         * With a batch, the stock of that batch is read; without one, the item's current stock.
         */
        private double getInitialStavNaSklade(String sarze) throws WSDaoException {
            if (sarze != null) {
                return polDoklBL.readStavNaSklade(polozka, null, null, newDoklDatVyst, polozka.getDoklad().getFirma(), sarze, null,
                        getIdPolObchZdroj());
            } else {
                return polDoklBL.readStavNaSkladeAktualni(polozka, polozka.getCenik(), polozka.getSklad(), polozka.getDoklad(), newDoklDatVyst);
            }
        }

        private boolean hasStavNaSklade(String sarze, Calendar expirace, double mnozMj) throws WSDaoException {
            return polDoklBL.readStavNaSklade(polozka, null, null, newDoklDatVyst, polozka.getDoklad().getFirma(), sarze, expirace, getIdPolObchZdroj()) >= mnozMj;
        }

        private Calendar getExpiraceValue() {
            Object value = expiraceVydejCB.getValue();
            if (value == null) {
                return null;
            }
            return ((PolDoklDao.ExpiraceInfo) value).getExpirace();
        }

        private String getSarzeValue() {
            Object value = sarzeVydejCB.getValue();
            if (value == null) {
                return null;
            }
            return ((PolDoklDao.SarzeInfo) value).getSarze();
        }

        /**
         * Only items of module OBP pass their own id to the stock read, others pass -1.
         */
        private int getIdPolObchZdroj() {
            return "OBP".equals(polozka.getModul()) ? polozka.getId() : -1;
        }

        /**
         * Pro skladove polozky nacte a zobrazi aktualni stav skladu.
         */
        private void refreshStavSkladu() {
            // Picks the stock read by direction and by whether a batch or expiry is selected, adds
            // unbilled quantities and shows the result. focusLost then runs so the entered
            // quantity is clamped to the new level. Non-stock rows are left unchanged.
            try {
                if (skladova) {
                    if ((polozka.getSklad() != null) && (polozka.getCenik() != null)) {
                        if (bVydej) {
                            maxSklad = polDoklBL.readStavNaSklade(polozka, null, null, newDoklDatVyst, polozka.getDoklad().getFirma());
                        } else if ((sarzeVydejCB.getValue() == null) && (expiraceVydejCB.getValue() == null)) {
                            maxSklad = polDoklBL.readStavNaSkladeAktualni(polozka, polozka.getCenik(), polozka.getSklad(), polozka.getDoklad(),
                                    newDoklDatVyst);
                        } else {
                            maxSklad = polDoklBL.readStavNaSklade(polozka, null, null, newDoklDatVyst, polozka.getDoklad().getFirma(), getSarzeValue(),
                                    getExpiraceValue(), getIdPolObchZdroj());
                        }
                        // pripocist mnozstvi z nevyfakturovanych skladovych dokladu
                        if (nevyfakturovanePolSklad != null && !nevyfakturovanePolSklad.isEmpty()) {
                            maxSklad += getNevyfakturovaneMnozMj();
                        }
                        stavDF.setDouble(maxSklad);
                    } else {
                        stavDF.setDouble(null);
                    }
                    focusLost();
                }
            } catch (WSDaoException ex) {
                disposeWithError(ex);
            }
        }

        /**
         * Secte mnozstvi MJ nevyfakturovanych skladovych polozek. U sady vraci nejmensi pocet sad, ktery odpovida mnozstvim
         * jednotlivych komponent.
         */
        private double getNevyfakturovaneMnozMj() {
            // Plain items sum the unbilled quantities. For sets each component's quantity is
            // divided by its count per set and the smallest result wins: 6 of A with 2 per set and
            // 2 of B with 1 per set give min(3, 2) = 2 sets.
            if (polozkySady.isEmpty()) {
                double mnoz = 0;
                for (PolSklad polSklad : nevyfakturovanePolSklad) {
                    mnoz += polSklad.getMnozMj();
                }
                return mnoz;
            } else {
                // v mape jsou komponenty sady a potencialni maximalni pocet sad
                Map<Cenik, Double> map = new HashMap<>();
                for (PolSklad polSklad : nevyfakturovanePolSklad) {
                    if (!map.containsKey(polSklad.getCenik())) {
                        map.put(polSklad.getCenik(), polSklad.getMnozMj() / getPocetVSade(polSklad.getCenik(), polozkySady));
                    } else {
                        map.put(polSklad.getCenik(), map.get(polSklad.getCenik()) + polSklad.getMnozMj() / getPocetVSade(polSklad.getCenik(), polozkySady));
                    }
                }
                double min = Double.MAX_VALUE;
                for (Double d : map.values()) {
                    if (d < min) {
                        min = d;
                    }
                }
                return min;
            }
        }

        /**
         * The ceník is read only when the row is a stock row, which guarantees it is not null;
         * batch and expiry can be edited only on included rows whose ceník tracks them.
         */
        private void vybranoActionPerformed() {
            // pro textove polozky nastavit komponenty na needitovatelne
            boolean bEditVysledek = !textova && vybranoCH.isSelected();
            vysledekDF.setEditable(bEditVysledek);

            boolean bEditSarze = skladova && vybranoCH.isSelected() && polozka.getCenik().isEvidSarze();
            boolean bEditExpir = skladova && vybranoCH.isSelected() && polozka.getCenik().isEvidExpir();
            if (bVydej) {
                sarzePrijemTF.setEditable(bEditSarze);
                expiracePrijemDF.setEnabled(bEditExpir);
            } else {
                sarzeVydejCB.setEnabled(bEditSarze);
                expiraceVydejCB.setEnabled(bEditExpir);
            }
        }

        /**
         * Clamps in a fixed order: the minimum first, then the maximum, then whole packages, and
         * finally the component quantities of a serial tracked set. Rounding down to packages
         * after clamping keeps the value within the maximum.
         */
        private void focusLost() {
            LOG.trace("Focus lost {}", getName());
            if (vysledekDF.getDoubleValue() < mnozReal.getMinReal()) {
                vysledekDF.setDouble(mnozReal.getMinReal());
                showMimoRozsah();
            }

            // In this mode a quantity above the remaining quantity is kept unless the user agrees
            // to reduce it; elsewhere it is cut to getAktualMax with a notice.
            if (bVydej && jenSkladove) {
                if (vysledekDF.getDoubleValue() > mnozReal.getMaxReal()) {
                    String msg = getOwnerForm().getMessage("obchodGenerMimoRozsahVetsiDotaz",
                            "Zadali jste množství k realizaci větší než je požadováno. Chcete hodnotu automaticky upravit?");
                    int odp = WSHlaseni.showConfirm(ParovaniObchodFakturaceForm.this, msg, WSHlaseni.YES_NO_OPTION);
                    if (odp == WSHlaseni.YES_OPTION) {
                        vysledekDF.setDouble(getAktualMax());
                    }
                }
            } else {
                double aktualMax = getAktualMax();
                if (vysledekDF.getDoubleValue() > aktualMax) {
                    vysledekDF.setDouble(aktualMax);
                    showMimoRozsah();
                }
            }
            // uprav mnozstvi podle baleni
            double mjOrig = vysledekDF.getDoubleValue();
            double mjProBal = upravMjProBaleni(mjOrig);
            if (mjProBal != mjOrig) {
                vysledekDF.setDouble(mjProBal);
                // For example 17 entered with 5 per package becomes 15, and the message reports 5
                // and 2.
                String msg = getOwnerForm().getMessage("polDoklBaleniNelzeVyjmout", "Z balení o %p ks nelze vyjmout %p ks.",
                        new Object[] { String.valueOf(getMnozVBaleni()), String.valueOf(mjOrig - mjProBal) });
                WSHlaseni.showInfo(msg);
            }
            if (sadaVyrCis) {
                // prepocitej komponenty sady
                for (Sada sada : cislaSady.keySet()) {
                    // Each component needs the row quantity times its count per set, which accept
                    // compares with the chosen serial numbers.
                    cislaSady.get(sada).setMnozMj(mjProBal * sada.getMnozMj());
                }
            }
        }

        /**
         * Shared notice for quantities forced back into range.
         */
        private void showMimoRozsah() {
            String msg = getOwnerForm().getMessage("obchodGenerMimoRozsah",
                    "Zadali jste množství k realizaci mimo přípustný rozsah. Hodnota byla automaticky upravena.");
            WSHlaseni.showInfo(ParovaniObchodFakturaceForm.this, msg);
        }
    }

    /**
     * Zkopiruje polozku do noveho panelu.
     */
    public final class KopirujRadekAction extends AbstractAction {

        private final PolozkaPanel radek;

        /**
         * Each row's copy button holds its own row.
         */
        private KopirujRadekAction(PolozkaPanel radek) {
            this.radek = radek;
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            // Remaining quantity is the source row's maximum minus what all rows of the same item,
            // the source included, already show; for example 10 with 6 on the source leaves 4. The
            // copy is built with no unbilled stock list, so it is never locked in, and its
            // quantity is capped by the remainder, floored at 0 and rounded to packages.
            if (radek == null) {
                return;
            }
            //zbyvajici mnozstvi na puvodni polozce
            double mnozMj = radek.mnozReal.getMaxReal();
            //odecist jiz nabidnute mnozstvi vsech panelu s touto polozkou
            for (PolozkaPanel polozkaPanel : panely) {
                if (polozkaPanel.polozka.equalsIgnoreVersion(radek.polozka)) {
                    mnozMj -= polozkaPanel.vysledekDF.getDoubleValue();
                }
            }
            //vytvorit novou polozku
            PolozkaPanel newPanel = new PolozkaPanel(radek.polozka, radek.polDoklBL, radek.bVydej, radek.zohlednitSklad, null);
            newPanel.vysledekDF.setDouble(newPanel.upravMjProBaleni(Math.max(0, Math.min(mnozMj, newPanel.vysledekDF.getDoubleValue()))));
            //najit cislo radku na kterem polozka je
            int cisRadPanelu = 0;
            for (PolozkaPanel polozkaPanel : panely) {
                cisRadPanelu++;
                if (radek.equals(polozkaPanel)) {
                    break;
                }
            }

            //vlozit novy panel do seznamu panelu
            if (cisRadPanelu < panely.size()) {
                panely.add(cisRadPanelu, newPanel);
            } else {
                panely.add(newPanel);
            }

            //smazat stary panel s vlozenymi polozkami
            inputPN.removeAll();
            workPN.remove(inputPNs);

            //znovu vytvorit panel
            inputPNs = createInputPanel(panely);
            workPN.add(inputPNs, BorderLayout.CENTER);
            inputPN.invalidate();
            inputPN.validate();
            inputPN.repaint();
            // The cast relies on the DIALOG_WINDOW type set in the constructor; the dialog is
            // packed and its minimum size reset so the new row fits.
            WSFormDialog form = (WSFormDialog) getFormWindow();
            form.pack();
            form.setMinimumSize(form.getPreferredSize());
        }
    }
}

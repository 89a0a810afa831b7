/*
 * Shows a modal dialog where the user assigns serial numbers to document items, or to standalone
 * price-list entries passed in as a collection, before the caller goes on. Each qualifying item or
 * entry becomes one row; a row's button opens a chooser that enters new numbers for a receipt or
 * picks existing ones for an issue. All rows are registered in panelyAll, so a number already
 * chosen in one row is removed from the choices offered in the others. A row for a set item does
 * not pick numbers itself: it opens a nested instance of this dialog with one row per component
 * that tracks serial numbers. accept first checks that every row has exactly as many numbers as
 * its quantity, and only then writes the choices back to the items or entries.
 */
package cz.talretro.uiswing.form.dok;

import cz.talretro.config.WSBundleConstants;
import cz.talretro.dao.WSDaoException;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.cen.impl.CenikBLImpl;
import cz.talretro.service.dok.impl.DokladBLImpl;
import cz.talretro.service.dok.impl.ParovaniInfo.CenikCisla;
import cz.talretro.service.dok.impl.PolDoklBLImpl;
import cz.talretro.service.dok.impl.VyrobniCislaHelper;
import cz.talretro.service.skl.impl.VyrobniCisloBLImpl;
import cz.talretro.uiswing.component.WSButton;
import cz.talretro.uiswing.component.WSComboBox;
import cz.talretro.uiswing.component.WSDoubleField;
import cz.talretro.uiswing.component.WSTextField;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.util.WSUIUtil;
import cz.talretro.vo.cen.Cenik;
import cz.talretro.vo.cen.MerJed;
import cz.talretro.vo.cen.Sada;
import cz.talretro.vo.dok.Bsp;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.dok.PolDokl;
import cz.talretro.vo.skl.VyrobniCislo;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DoplnVyrCislaForm extends WSFormPane
{
    private static final Logger LOG = LoggerFactory.getLogger(DoplnVyrCislaForm.class);
    /**
     * Preferred height in pixels above which the rows are wrapped in a scroll pane of exactly this
     * height.
     */
    private static final int SCROLL_HEIGHT = 400;
    /**
     * Column widths in pixels. Index i sizes header LOCAL[i] and the i-th component of every row,
     * so all three sequences must keep the same length and order.
     */
    private static final int[] SIRKY =
    {
        80, 100, 80, 70, 100
    };
    /**
     * Resource keys of the column headers, in the same order as SIRKY.
     */
    private static final String[] LOCAL =
    {
        "obchodGenerFakturaKod", "obchodGenerFakturaNazev", "obchodGenerFakturaMj", "obchodGenerHromObjMnozMj", "obchodGenerFakturaVyrCis"
    };
    /**
     * Width of the vertical scroll bar, set by createInputPanel only when the rows are scrolled;
     * zero otherwise.
     */
    private int sirkaSkrolitka = 0;
    private PolDoklBLImpl polDoklBL;
    private Doklad doklad;
    private boolean rozpadSad;
    /**
     * Entries not bound to a document item; set only by the collection constructor, and null for
     * the document constructors.
     */
    private Collection<CenikCisla> mimoDokl;
    private List<PolozkaPanel> panelyPol;
    private List<CenikPanel> panelyCen;
    /**
     * Item rows followed by entry rows; used by accept for validation and by the rows to exclude
     * numbers chosen elsewhere.
     */
    private List<Panel> panelyAll;

    public DoplnVyrCislaForm(final WSFormPane ownerForm, final Collection<CenikCisla> data,
            final PolDoklBLImpl finalPolBL)
    {
        // The base constructor builds no components, so the data has to be stored before
        // initComponents, which reads mimoDokl in createInputPanel.
        this(ownerForm, finalPolBL);
        mimoDokl = data;
        initComponents();
    }

    public DoplnVyrCislaForm(final WSFormPane ownerForm, final DokladBLImpl doklBL, final Doklad doklad)
    {
        // With rozpadSad false, a set item only gets a row when the item itself needs serial
        // numbers, never because of its components.
        this(ownerForm, doklBL, doklad, false);
    }

    public DoplnVyrCislaForm(final WSFormPane ownerForm, final DokladBLImpl doklBL, final Doklad doklad,
            final boolean rozpadSad)
    {
        // getPolDoklBL is cast to PolDoklBLImpl, so the bean must be that class or a subclass or
        // construction fails with ClassCastException.
        this(ownerForm, (PolDoklBLImpl) doklBL.getPolDoklBL());
        this.doklad = doklad;
        this.rozpadSad = rozpadSad;
        // doklad and rozpadSad must be assigned before this call because createInputPanel decides
        // the rows from them.
        initComponents();
    }

    /**
     * Shared setup for the other constructors: dialog properties and empty row lists, with no
     * components. A caller using it directly must fill the data and call initComponents itself.
     */
    public DoplnVyrCislaForm(final WSFormPane ownerForm, final PolDoklBLImpl finalPolBL)
    {
        super(ownerForm.getGui(), ownerForm);
        setTitle(getDialogText("doplneniVyrCisel"));
        setWindowType(DIALOG_WINDOW);
        setModal(true);
        polDoklBL = finalPolBL;
        panelyPol = new ArrayList<PolozkaPanel>();
        panelyCen = new ArrayList<CenikPanel>();
        panelyAll = new ArrayList<Panel>();
    }

    /**
     * Title row and rows go in the centre, the manage panel with a separator above it goes at the
     * bottom. The rows are built before the title, but the title only depends on the constant
     * arrays.
     */
    private void initComponents()
    {
        JPanel titlePN;
        JPanel manageSepPN;
        JPanel managePN = createManagePanel();
        JComponent mainPN = createInputPanel();
        titlePN = createTitlePanel();

        final JPanel workPN = new JPanel(new BorderLayout());
        workPN.add(titlePN, BorderLayout.PAGE_START);
        workPN.add(mainPN, BorderLayout.CENTER);

        setLayout(new BorderLayout());
        add(workPN, BorderLayout.CENTER);
        manageSepPN = addTopSeparatorToPanel(managePN);
        add(manageSepPN, BorderLayout.PAGE_END);
    }

    private JPanel createTitlePanel()
    {
        final JPanel titlePN = new JPanel();
        titlePN.setLayout(new BoxLayout(titlePN, BoxLayout.X_AXIS));
        // Left inset 5 matches the left border of each row, so headers line up with the row
        // components.
        titlePN.setBorder(new EmptyBorder(0, 5, 0, 0));
        for (int i = 0; i < SIRKY.length; i++)
        {
            final JLabel label = new JLabel(getLabelText(LOCAL[i]));
            final JPanel panel = new JPanel(new FlowLayout());
            panel.add(label);
            // Only the width is forced; the height stays the cell's own preferred height.
            panel.setPreferredSize(new Dimension(SIRKY[i], panel.getPreferredSize().height));
            titlePN.add(panel);
        }
        return titlePN;
    }

    /**
     * Builds one row per item that needs serial numbers and then one row per standalone entry. An
     * item that does not need numbers itself still gets a row when rozpadSad is set, its
     * price-list entry is a stock set, and at least one component tracks numbers. For example, a
     * set of a box and a tracked scanner yields a row whose panel builds its component map from
     * the scanner only.
     */
    private JComponent createInputPanel()
    {
        final JPanel inputPN = new JPanel();
        inputPN.setLayout(new BoxLayout(inputPN, BoxLayout.Y_AXIS));
        if (doklad != null)
        {
            for (final PolDokl pol : doklad.getPolozkyDokladu())
            {
                boolean vytvor = polDoklBL.isVyrCislaNeeded(pol);
                // Stays null for plain items, including an item that needs numbers itself, so such
                // a set item is handled as an ordinary row.
                Set<Sada> polozkySady = null;
                if (!vytvor && rozpadSad && pol.getCenik() != null && pol.getCenik().isSada()
                        && CenikBLImpl.isSkladove(pol.getCenik()))
                {
                    polozkySady = pol.getCenik().getSadyIfNeeded();
                    if (polozkySady != null && !polozkySady.isEmpty())
                    {
                        // a set needs serial numbers when any of its components tracks them
                        for (final Sada sada : polozkySady)
                        {
                            if (sada.getCenik().isEvidVyrCis())
                            {
                                vytvor = true;
                                break;
                            }
                        }
                    }
                }
                if (vytvor)
                {
                    final PolozkaPanel polPN = new PolozkaPanel(pol, polDoklBL, polozkySady);
                    panelyPol.add(polPN);
                    inputPN.add(polPN);
                }
            }
        }
        if (mimoDokl != null && !mimoDokl.isEmpty())
        {
            for (final CenikCisla cenikCisl : mimoDokl)
            {
                final CenikPanel cenPn = new CenikPanel(cenikCisl, polDoklBL);
                panelyCen.add(cenPn);
                inputPN.add(cenPn);
            }
        }
        // Items first, then entries; rows validate and exclude numbers in this order.
        panelyAll.addAll(panelyPol);
        panelyAll.addAll(panelyCen);

        // Measured after all rows are added, so the height reflects every row.
        if (inputPN.getPreferredSize().height > SCROLL_HEIGHT)
        {
            final JScrollPane scrollSPN = new JScrollPane(inputPN);
            sirkaSkrolitka = scrollSPN.getVerticalScrollBar().getPreferredSize().width;
            // The scroll bar width is added so the viewport keeps the rows' full preferred width
            // beside the bar.
            scrollSPN.setPreferredSize(new Dimension(inputPN.getPreferredSize().width + sirkaSkrolitka, SCROLL_HEIGHT));
            scrollSPN.setBorder(new EmptyBorder(0, 0, 10, 0));
            return scrollSPN;
        }
        inputPN.setBorder(new EmptyBorder(0, 0, 10, 0));
        return inputPN;
    }

    public int getPanelCount()
    {
        // Zero when no item or entry needed serial numbers.
        return panelyPol.size() + panelyCen.size();
    }

    @Override
    protected void accept()
    {
        for (final Panel panel : panelyAll)
        {
            if (!panel.isVyrCislaZadana())
            {
                final String msg =
                        getMessage("polDoklNeniDostVyrobnichCisel", "Není zadáno odpovídající množství "
                                + "výrobních čísel (%p/%p).", new Object[]
                                {
                                    Integer.valueOf(panel.getVyrobniCislaSet().size()),
                                    Double.valueOf(panel.getMnozstvi())
                                });
                WSHlaseni.showWarning(msg);
                return;
            }
        }

        for (final PolozkaPanel polPanel : panelyPol)
        {
            // A plain row stores its numbers as created on receipt or as linked on issue; a set
            // row stores its whole component map instead.
            if (polPanel.getCislaSady() == null)
            {
                final Set<VyrobniCislo> cisla = polPanel.getVyrobniCislaSet();
                if (polPanel.isPrijemVyrobnichCisel())
                {
                    polPanel.getPolozka().getVyrobniCislaCache().setTmpVyrobniCislaPrijemVytvorit(cisla);
                }
                else
                {
                    polPanel.getPolozka().getVyrobniCislaCache().setTmpVyrobniCislaVydejPrivazat(cisla);
                }
            }
            else
            {
                polPanel.getPolozka().getVyrobniCislaCache().setTmpCislaSady(polPanel.getCislaSady());
            }
        }

        for (final CenikPanel cenikPanel : panelyCen)
        {
            // In a nested set dialog these are the same CenikCisla objects held in the outer row's
            // component map, so the outer row sees the chosen numbers through them.
            cenikPanel.getCenikCisla().setVyrobniCisla(cenikPanel.getVyrobniCislaSet());
        }

        // Called only after every row has been written back.
        super.accept();
    }

    private JPanel addTopSeparatorToPanel(final JPanel destinationPN)
    {
        // A 3-pixel-high separator drawn above the wrapped panel.
        final JSeparator separator = new JSeparator();
        separator.setPreferredSize(new Dimension(1, 3));
        final JPanel manageSepPN = new JPanel(new BorderLayout());
        manageSepPN.add(separator, BorderLayout.PAGE_START);
        manageSepPN.add(destinationPN, BorderLayout.CENTER);
        return manageSepPN;
    }

    /**
     * Row for a standalone entry. Its numbers start as a copy of the entry's numbers, so edits
     * reach the entry only in accept.
     */
    private class CenikPanel extends Panel
    {
        private CenikCisla cenikCisla;

        public CenikPanel(CenikCisla cenikCisla, PolDoklBLImpl finalPolBL)
        {
            super(finalPolBL);
            this.cenikCisla = cenikCisla;
            this.vyrobniCisla = new HashSet<VyrobniCislo>(cenikCisla.getVyrobniCisla());
            initComponents();
        }

        public CenikCisla getCenikCisla()
        {
            return cenikCisla;
        }

        @Override
        protected List<VyrobniCislo> vyfiltrujVyrobniCisla(List<VyrobniCislo> vyrobniCislaAll)
        {
            final List<VyrobniCislo> vysl = super.vyfiltrujVyrobniCisla(vyrobniCislaAll);
            if (cenikCisla.getVyloucena() != null)
            {
                vysl.removeAll(cenikCisla.getVyloucena());
            }
            return vysl;
        }

        @Override
        protected String getKod()
        {
            return cenikCisla.getCenik().getKod();
        }

        @Override
        protected String getNazev()
        {
            return cenikCisla.getCenik().getNazev();
        }

        @Override
        protected MerJed getMerJed()
        {
            return cenikCisla.getCenik().getMj1();
        }

        @Override
        protected double getMnozstvi()
        {
            return cenikCisla.getMnozMj();
        }

        @Override
        protected Cenik getCenik()
        {
            return cenikCisla.getCenik();
        }

        @Override
        protected Bsp getSklad()
        {
            return cenikCisla.getSklad();
        }

        @Override
        protected boolean isPrijemVyrobnichCisel()
        {
            return cenikCisla.isPrijemVyrCis();
        }

        @Override
        protected boolean isDobropisOrVratka()
        {
            return cenikCisla.isDobropisOrVratka();
        }
    }

    /**
     * Row for a document item, either plain or a set whose tracked components are handled through
     * a nested dialog.
     */
    private class PolozkaPanel extends Panel
    {
        private PolDokl polozka;
        private VyrobniCislaHelper vyrCisHelper;
        /**
         * Null for plain items; for a set item maps each component that tracks serial numbers to
         * an entry holding its required quantity and chosen numbers.
         */
        private Map<Sada, CenikCisla> cislaSady;

        public PolozkaPanel(PolDokl polozka, PolDoklBLImpl polDoklBL, Set<Sada> polozkySady)
        {
            super(polDoklBL);
            this.polozka = polozka;
            // Assigned before initPolozkySady because that method asks isPrijemVyrobnichCisel and
            // isDobropisOrVratka, which use the helper.
            this.vyrCisHelper = new VyrobniCislaHelper(polDoklBL);
            initPolozkySady(polozkySady);
            initComponents();
        }

        /**
         * Component quantity is the per-set quantity times the item quantity; for example 2 per
         * set and 3 sets gives 6. Components without tracking are left out, and an empty or null
         * set leaves cislaSady null.
         */
        private void initPolozkySady(Set<Sada> polozkySady)
        {
            if (polozkySady != null && !polozkySady.isEmpty())
            {
                cislaSady = new HashMap<Sada, CenikCisla>();
                for (Sada polSada : polozkySady)
                {
                    if (polSada.getCenik().isEvidVyrCis())
                    {
                        final CenikCisla cc = new CenikCisla(polSada.getCenik(), polozka.getSklad(),
                                isPrijemVyrobnichCisel(), isDobropisOrVratka());
                        cc.setMnozMj(polSada.getMnozMj() * polozka.getMnozMj());
                        cislaSady.put(polSada, cc);
                    }
                }
            }
        }

        @Override
        protected void vyberVyrobniCisla()
        {
            if (cislaSady == null)
            {
                super.vyberVyrobniCisla();
            }
            else
            {
                for (final CenikCisla cc : cislaSady.values())
                {
                    cc.setVyloucena(getAllVybranaCislaCeniku(cc.getCenik(), cc.getSklad()));
                }
                // The nested dialog works with the bean for the form id "SKL", not with this
                // dialog's bean.
                final PolDoklBLImpl polSklBL = (PolDoklBLImpl) DoplnVyrCislaForm.this.polDoklBL.getVoBL(PolDoklBLImpl.getPolDoklFormId("SKL"));
                final DoplnVyrCislaForm dvcf = new DoplnVyrCislaForm(getOwnerForm(), cislaSady.values(), polSklBL);
                // The nested dialog is modal, so its results are in the component entries when
                // this call returns.
                dvcf.showForm();
            }
        }

        /**
         * Collects numbers that other rows hold for the given price-list entry and store: from
         * matching components of other set rows and from matching plain rows. The calling row
         * itself is skipped.
         */
        private Set<VyrobniCislo> getAllVybranaCislaCeniku(final Cenik cenik, final Bsp sklad)
        {
            final Set<VyrobniCislo> out = new HashSet<VyrobniCislo>();
            for (final Panel panel : panelyAll)
            {
                if (panel != this)
                {
                    if (panel instanceof PolozkaPanel && ((PolozkaPanel) panel).getCislaSady() != null)
                    {
                        for (final CenikCisla cenikCisla : ((PolozkaPanel) panel).getCislaSady().values())
                        {
                            if (Cenik.equals(cenik, cenikCisla.getCenik()) && Bsp.equals(sklad, cenikCisla.getSklad()))
                            {
                                out.addAll(cenikCisla.getVyrobniCisla());
                            }
                        }
                    }
                    else
                    {
                        if (Cenik.equals(cenik, panel.getCenik()) && Bsp.equals(sklad, panel.getSklad()))
                        {
                            out.addAll(panel.getVyrobniCislaSet());
                        }
                    }
                }
            }
            return out;
        }

        @Override
        public boolean isVyrCislaZadana()
        {
            if (cislaSady == null)
            {
                return super.isVyrCislaZadana();
            }
            for (final CenikCisla cc : cislaSady.values())
            {
                // The double quantity is compared exactly with an integer count, so a fractional
                // quantity such as 2.5 never matches.
                if (Math.abs(cc.getMnozMj()) != cc.getVyrobniCisla().size())
                {
                    return false;
                }
            }
            return true;
        }

        public Map<Sada, CenikCisla> getCislaSady()
        {
            return cislaSady;
        }

        public PolDokl getPolozka()
        {
            return polozka;
        }

        @Override
        protected String getKod()
        {
            return polozka.getKod();
        }

        @Override
        protected String getNazev()
        {
            return polozka.getNazev();
        }

        @Override
        protected MerJed getMerJed()
        {
            return polozka.getMj();
        }

        @Override
        protected double getMnozstvi()
        {
            return polozka.getMnozMj();
        }

        @Override
        protected Cenik getCenik()
        {
            return polozka.getCenik();
        }

        @Override
        protected Bsp getSklad()
        {
            return polozka.getSklad();
        }

        @Override
        protected boolean isPrijemVyrobnichCisel()
        {
            return vyrCisHelper.isPrijemVyrobnichCisel(polozka);
        }

        @Override
        protected boolean isDobropisOrVratka()
        {
            return vyrCisHelper.isDobropisOrVratka(polozka);
        }
    }

    /**
     * One row of five read-only fields and a button. Subclasses supply the data through the
     * abstract getters, and the selection lives in vyrobniCisla.
     */
    private abstract class Panel extends JPanel
    {
        private PolDoklBLImpl polDoklBL;
        private WSButton vyrCislaBTN;
        /**
         * Current selection of the row; vyberVyrobniCisla replaces it or refills it.
         */
        protected Set<VyrobniCislo> vyrobniCisla = new HashSet<VyrobniCislo>();

        public Panel(PolDoklBLImpl polDoklBL)
        {
            setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
            setBorder(new EmptyBorder(0, 5, 0, 2));
            this.polDoklBL = polDoklBL;
        }

        protected abstract String getKod();

        protected abstract String getNazev();

        protected abstract MerJed getMerJed();

        protected abstract double getMnozstvi();

        protected abstract Cenik getCenik();

        protected abstract Bsp getSklad();

        protected abstract boolean isPrijemVyrobnichCisel();

        protected abstract boolean isDobropisOrVratka();

        /**
         * Not called from the Panel constructor: each subclass calls it after storing its own
         * fields, because it reads them through the abstract getters.
         */
        protected void initComponents()
        {
            final WSTextField kodTF = new WSTextField(getKod());
            final WSTextField nazevTF = new WSTextField(getNazev());
            final WSComboBox mjCB = new WSComboBox();
            final WSDoubleField mnozDF = new WSDoubleField();
            vyrCislaBTN = new WSButton("Vyrobni cisla");

            kodTF.setEditable(false);
            nazevTF.setEditable(false);
            mnozDF.setEditable(false);
            mjCB.setUserInputEnabled(false);
            // The unit box holds only the row's own unit, so no other unit can be chosen.
            mjCB.setData(new MerJed[]
            {
                getMerJed()
            });
            mnozDF.setDouble(getMnozstvi());

            final Action vyrobniCislaAction = new AbstractAction("act vyrcis")
            {
                @Override
                public void actionPerformed(final ActionEvent e)
                {
                    vyberVyrobniCisla();
                }
            };
            WSUIUtil.initActionProps(vyrobniCislaAction, WSBundleConstants.GID_ACTIONS, "vyrobniCisla");
            vyrCislaBTN.setAction(vyrobniCislaAction);
            final JComponent[] comps =
            {
                kodTF, nazevTF, mjCB, mnozDF, vyrCislaBTN
            };
            // Components take their widths from SIRKY by position, in the header order.
            for (int i = 0; i < comps.length; i++)
            {
                final JComponent comp = comps[i];
                comp.setPreferredSize(new Dimension(SIRKY[i], comp.getPreferredSize().height));
                if (comp instanceof JCheckBox)
                {
                    comp.setBorder(new EmptyBorder(0, comp.getInsets().left, 0, 0));
                    ((JCheckBox) comp).setHorizontalAlignment(SwingConstants.CENTER);
                }
                add(comp);
            }
        }

        protected void vyberVyrobniCisla()
        {
            // Receipt rows either pick previously issued numbers for a credit note or return, or
            // enter new ones; issue rows pick from numbers not yet issued.
            final VyrobniCislaController vyrCisControler = new VyrobniCislaController(getGui(), getOwnerForm(), polDoklBL);
            if (isPrijemVyrobnichCisel())
            {
                if (isDobropisOrVratka())
                {
                    final Set<VyrobniCislo> zadano =
                            vyrCisControler.vyberDobropisovanaVyrobniCisla(getCenik(), getSklad(), getMnozstvi(), false,
                                    vyrobniCisla);
                    // A null result leaves the earlier selection unchanged.
                    if (zadano != null)
                    {
                        vyrobniCisla = zadano;
                    }
                }
                else
                {
                    vyrobniCisla =
                            vyrCisControler.zadejPrijimanaVyrobniCisla((int) getMnozstvi(), true, vyrobniCisla,
                                    getCenik());
                    // A null result clears the selection and skips the stamping below.
                    if (vyrobniCisla == null)
                    {
                        vyrobniCisla = new HashSet<VyrobniCislo>();
                        return;
                    }
                    if (!vyrobniCisla.isEmpty())
                    {
                        for (VyrobniCislo vyrobniCislo : vyrobniCisla)
                        {
                            // New numbers are stamped with this row's price-list entry and store
                            // so they belong to the right stock.
                            vyrobniCislo.setCenik(getCenik());
                            vyrobniCislo.setSklad(getSklad());
                        }
                    }
                }

            }
            else
            {
                final VyrobniCislaController.VyrobniCislaListChooserForm listChooser =
                        new VyrobniCislaController.VyrobniCislaListChooserForm(getGui(), getOwnerForm(),
                                (int) getMnozstvi(), true, getCenik(), getMerJed(), getBundle());
                // Loads the numbers for this entry and store that have not been issued yet, then
                // removes those held by other rows before offering them.
                final VyrobniCisloBLImpl vyrobniCislaBL = (VyrobniCisloBLImpl) polDoklBL.getVoBL(UctoFormConstants.SKL_VYR_CIS_ID);
                List<VyrobniCislo> vyrobniCislaAll = new ArrayList<VyrobniCislo>();
                try
                {
                    vyrobniCislaAll = vyrobniCislaBL.findNevydaneVyrobniCisla(getCenik(), getSklad());
                }
                catch (WSDaoException ex)
                {
                    // After a load failure the error is shown and the chooser opens with an empty
                    // list.
                    WSHlaseni.showError(getMessage("vyrobniCislaNepodariloSeNacist", "Nepodařilo se načíst "
                            + "výrobní císla"), ex);
                }
                vyrobniCislaAll = vyfiltrujVyrobniCisla(vyrobniCislaAll);
                listChooser.setItems(vyrobniCislaAll);
                // The current selection is preselected, so reopening the chooser edits it rather
                // than starting over.
                listChooser.setSelectedItems(vyrobniCisla);
                listChooser.showForm();
                if (listChooser.isAccepted())
                {
                    final VyrobniCislo[] vyrobniCislaSelected = listChooser.getSelectedItems(new VyrobniCislo[0]);
                    // The selection is only replaced when the chooser is accepted; a cancel keeps
                    // it as it was.
                    vyrobniCisla.clear();
                    vyrobniCisla.addAll(Arrays.asList(vyrobniCislaSelected));
                }
            }
        }

        public boolean isVyrCislaZadana()
        {
            // Negative quantities count by magnitude; for example a quantity of -2 needs exactly
            // two numbers.
            return Math.abs(getMnozstvi()) == getVyrobniCislaSet().size();
        }

        protected List<VyrobniCislo> vyfiltrujVyrobniCisla(List<VyrobniCislo> vyrobniCislaAll)
        {
            // Removes from the given list, in place, every number held by another row, reading
            // component entries for set rows. The same list is returned.
            for (final Panel panel : panelyAll)
            {
                if (this != panel)
                {
                    if (panel instanceof PolozkaPanel && ((PolozkaPanel) panel).getCislaSady() != null)
                    {
                        for (final CenikCisla cc : ((PolozkaPanel) panel).getCislaSady().values())
                        {
                            vyrobniCislaAll.removeAll(cc.getVyrobniCisla());
                        }
                    }
                    else
                    {
                        vyrobniCislaAll.removeAll(panel.getVyrobniCislaSet());
                    }
                }
            }
            return vyrobniCislaAll;
        }

        public Set<VyrobniCislo> getVyrobniCislaSet()
        {
            return vyrobniCisla;
        }
    }
}

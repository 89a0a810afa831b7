/*
 * A modal dialog for choosing stock reservations, one row per RezervaceInfo. Each row shows
 * read-only columns for the item, the ordered quantity, the realised quantity and the stock level,
 * followed by an editable checkbox and a quantity to reserve. The header labels and the row
 * components take their widths from the same SIRKY array, so the columns line up. Each row checks
 * its quantity through the owner's item business logic whenever the checkbox is switched on or the
 * quantity field loses focus. On accept, every row is checked again without warnings, and its
 * final choice is written into its RezervaceInfo. On cancel, a shared flag stops the focus-loss
 * checks.
 */
package cz.talretro.uiswing.form.dok;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.dok.impl.PolObchBLImpl;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSCheckBox;
import cz.talretro.uiswing.component.WSDoubleField;
import cz.talretro.uiswing.component.WSTextField;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.vo.dok.PolObch;
import cz.talretro.vo.skl.Rezervace;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.border.EmptyBorder;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RezervaceForm extends WSFormPane {

    private static final Logger LOG = LoggerFactory.getLogger(RezervaceForm.class);

    /**
     * Pixel height above which the rows are wrapped in a scroll pane of exactly this height.
     */
    private static final int SCROLL_HEIGHT = 400;
    /**
     * Column widths, index-aligned with LOCAL and with the six components of each row; all three
     * must keep the same length and order.
     */
    private static final int[] SIRKY = {300, 70, 70, 70, 60, 70};
    /**
     * Label keys for the header cells, in the same order as SIRKY.
     */
    private static final String[] LOCAL = {"obchodGenerRezerZbozi", "obchodGenerRezerObjednano", "obchodGenerRezerRealMj", "obchodGenerRezerStavSklad", "obchodGenerRezerRezervovat", "obchodGenerRezerRezervovatMj"};

    private final List<RezervaceInfo> infa;
    private final List<RezervacePanel> panely;
    /**
     * Project setting for the current calendar date. When true, ticking a row prefills the whole
     * ordered quantity instead of capping it by realised quantity plus stock.
     */
    private final boolean bRezerZapor;
    private final WSValueObjectBLImpl ownerBL;
    /**
     * Set by cancel() so that a focus loss triggered while the dialog closes does not run
     * validation or show warnings.
     */
    private boolean canceled = false;

    /**
     * The infa list is stored as given, and each of its elements later receives the row's results.
     * It must not be null, because the rows are built by iterating over it.
     */
    public RezervaceForm(WSGUIPanel gui, WSFormPane ownerForm, List<RezervaceInfo> infa, WSValueObjectBLImpl ownerBL) throws WSDaoLocalizedException {
        super(gui, ownerForm);
        setTitle(getDialogText("obchodGenerRezervaceTitle"));
        setWindowType(DIALOG_WINDOW);
        setModal(true);
        this.infa = infa;
        this.ownerBL = ownerBL;
        // Must be created before initComponents(), because createInputPanel() fills it.
        panely = new ArrayList<RezervacePanel>();
        bRezerZapor = ((UctoProject) gui.getProject()).getNastaveni(WSCalendarUtil.getActualCalendar()).isRezervovatZapor();

        // Runs after all fields are assigned, because the row panels read infa, bRezerZapor and
        // ownerBL.
        initComponents();
        setResizable(true);
    }

    private void initComponents() {
        JPanel managePN = createManagePanel();
        JComponent inputPN = createInputPanel();
        JPanel titlePN = createTitlePanel();
        JPanel infoPN = createInfoPanel();

        JPanel workPN = new JPanel(new BorderLayout());
        workPN.add(titlePN, BorderLayout.PAGE_START);
        workPN.add(inputPN, BorderLayout.CENTER);
        workPN.add(infoPN, BorderLayout.PAGE_END);

        setLayout(new BorderLayout());
        add(workPN, BorderLayout.CENTER);
        add(addTopSeparatorToPanel(managePN), BorderLayout.PAGE_END);
    }

    /**
     * Empty placeholder at the bottom of the work area, with a left inset matching the header and
     * the rows.
     */
    private JPanel createInfoPanel() {

        JPanel infoPN = new JPanel(new BorderLayout());
        infoPN.setBorder(new EmptyBorder(0, 5, 0, 0));
        return infoPN;
    }

    private JPanel createTitlePanel() {
        JPanel titlePN = new JPanel();
        titlePN.setLayout(new BoxLayout(titlePN, BoxLayout.LINE_AXIS));
        titlePN.setBorder(new EmptyBorder(0, 5, 0, 0));

        // Each label sits in its own FlowLayout panel whose preferred width is forced to SIRKY[i],
        // keeping its natural height, so it aligns with the row component below it.
        for (int i = 0; i < SIRKY.length; i++) {
            JLabel label = new JLabel(getLabelText(LOCAL[i]));
            JPanel panel = new JPanel(new FlowLayout());
            panel.add(label);
            panel.setPreferredSize(new Dimension(SIRKY[i], panel.getPreferredSize().height));
            titlePN.add(panel);
        }

        return titlePN;
    }

    /**
     * Builds one RezervacePanel per info in list order and registers each one in panely so
     * accept() can reach them. If the stacked rows are, for example, 520 px tall, they exceed 400
     * and go into a 400 px scroll pane widened by the scrollbar's width. With an empty list the
     * panel is returned unwrapped.
     */
    private JComponent createInputPanel() {
        JPanel inputPN = new JPanel();
        inputPN.setLayout(new BoxLayout(inputPN, BoxLayout.PAGE_AXIS));

        for (RezervaceInfo info : infa) {
            RezervacePanel panel = new RezervacePanel(info);
            panely.add(panel);
            inputPN.add(panel);
        }

        // Decided once, from the preferred size after all rows are added; the choice is not
        // revisited later.
        if (inputPN.getPreferredSize().height > SCROLL_HEIGHT) {
            JScrollPane scrollSPN = new JScrollPane(inputPN);
            int sirkaSkrolitka = scrollSPN.getVerticalScrollBar().getPreferredSize().width;

            scrollSPN.setPreferredSize(new Dimension(inputPN.getPreferredSize().width + sirkaSkrolitka, SCROLL_HEIGHT));
            scrollSPN.setBorder(new EmptyBorder(0, 0, 10, 0));
            return scrollSPN;
        }

        inputPN.setBorder(new EmptyBorder(0, 0, 10, 0));
        return inputPN;
    }

    /**
     * Each row is checked with warnings suppressed, which silently clamps an invalid quantity, and
     * is then saved; only afterwards does the superclass close the dialog.
     */
    @Override
    protected void accept() {
        for (RezervacePanel panel : panely) {
            panel.checkMnozstvi(false);
            panel.ulozVysledky();
        }

        super.accept();
    }

    @Override
    protected void cancel() {
        // The flag is set before super.cancel() because closing can move focus out of a quantity
        // field and fire focusLost.
        canceled = true;
        super.cancel();
    }

    /**
     * Wraps the button panel under a 3 px high horizontal separator.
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
     * One table row. Its six components follow the same order and widths as the header, and its
     * quantity field is editable only while the checkbox is ticked.
     */
    private class RezervacePanel extends JPanel {

        private final RezervaceInfo info;
        private WSCheckBox rezervovatCH;
        private WSDoubleField rezervovatMjDF;

        public RezervacePanel(RezervaceInfo info) {
            setLayout(new BoxLayout(this, BoxLayout.LINE_AXIS));
            setBorder(new EmptyBorder(0, 5, 0, 2));

            this.info = info;
            initComponents();
        }

        /**
         * The initial values come from the source item (ordered, realised, reserve flag and
         * reserve quantity) and from the info's stock level, not from the info's own rezervovat
         * fields.
         */
        private void initComponents() {
            final WSTextField zboziTF = new WSTextField(info.getZdrojPol().getCenik().toString());
            // Shows the start of a long item name rather than its end.
            zboziTF.setCaretPosition(0);
            final WSDoubleField objednanoDF = new WSDoubleField();
            final WSDoubleField realMjDF = new WSDoubleField();
            final WSDoubleField stavSkladDF = new WSDoubleField();
            rezervovatCH = new WSCheckBox();
            rezervovatMjDF = new WSDoubleField();
            
            zboziTF.setEditable(false);
            objednanoDF.setEditable(false);
            realMjDF.setEditable(false);
            stavSkladDF.setEditable(false);
            
            objednanoDF.setDouble(info.getZdrojPol().getMnozMj());
            realMjDF.setDouble(info.getZdrojPol().getMnozMjReal());
            stavSkladDF.setDouble(info.getMnozstviSkl());
            rezervovatCH.setSelected(info.getZdrojPol().isRezervovat());
            rezervovatMjDF.setEditable(info.getZdrojPol().isRezervovat());
            rezervovatMjDF.setDouble(info.getZdrojPol().getRezervovatMj());
            
            // Ticking the box with a zero quantity prefills it. For example, with 10 ordered, 3
            // realised, 4 in stock and bRezerZapor false, the value is min(3+4, 10) = 7; with
            // stock at -5 it is min(-2, 10) = -2, which is raised to 0. Unticking only locks the
            // field and keeps its value.
            rezervovatCH.addActionListener(e -> {
                rezervovatMjDF.setEditable(rezervovatCH.isSelected());

                if (rezervovatMjDF.isEditable() && (rezervovatMjDF.getDoubleValue() == 0)) {
                    double newMj = bRezerZapor ? info.getZdrojPol().getMnozMj() : Math.min(info.getZdrojPol().getMnozMjReal() + info.getMnozstviSkl(), info.getZdrojPol().getMnozMj());
                    rezervovatMjDF.setDouble(Math.max(0, newMj));
                }

                if (rezervovatMjDF.isEditable()) {
                    checkMnozstvi(true);
                }
            });

            // Validates with warnings shown whenever the field loses focus, unless the dialog has
            // been cancelled.
            rezervovatMjDF.addFocusListener(new FocusAdapter() {
                @Override
                public void focusLost(FocusEvent e) {
                    if (!canceled) {
                        checkMnozstvi(true);
                    }
                }
            });
            
            // The order here must match LOCAL and SIRKY, since index i picks each component's
            // width.
            JComponent[] comps = {zboziTF, objednanoDF, realMjDF, stavSkladDF, rezervovatCH, rezervovatMjDF};

            for (int i = 0; i < comps.length; i++) {
                JComponent comp = comps[i];
                comp.setPreferredSize(new Dimension(SIRKY[i], comp.getPreferredSize().height));

                // Keeps only the checkbox's left inset and centres it inside its fixed-width cell.
                if (comp instanceof JCheckBox) {
                    comp.setBorder(new EmptyBorder(0, comp.getInsets().left, 0, 0));
                    ((JCheckBox) comp).setHorizontalAlignment(JCheckBox.CENTER);
                }
                add(comp);
            }
        }

        /**
         * Does nothing when the row is unticked or the quantity is zero. Otherwise the item logic
         * validates the quantity; if it rejects it, a warning appears only when bChangeValue is
         * true, and the value is replaced by readMoznoRezervovatPlusRealMj. A read error shows a
         * message and sets the quantity to 0.
         */
        private void checkMnozstvi(boolean bChangeValue) {
            if (!rezervovatCH.isSelected()) {
                return;
            }

            double mj = rezervovatMjDF.getDoubleValue();

            if (mj == 0) {
                return;
            }
            
            // The item business logic is looked up on the owner by form id, and the cast requires
            // it to be a PolObchBLImpl.
            PolObchBLImpl obpPolBL = (PolObchBLImpl) ownerBL.getVoBL(UctoFormConstants.OBP_POL_ID);

            try {
                try {
                    obpPolBL.validateRezervovatMj(info.getZdrojPol(), rezervovatCH.isSelected(), mj);
                } catch (WSValidationException ex) {
                    if (bChangeValue) {
                        WSHlaseni.showWarning(getOwnerForm(), ex.getMessage());
                    }

                    mj = obpPolBL.readMoznoRezervovatPlusRealMj(info.getZdrojPol());
                }

                // Applies both to an accepted input and to the fallback value, so a negative
                // amount is stored as 0.
                mj = Math.max(mj, 0);
            } catch (WSDaoException ex) {
                String msg = ownerBL.getMessage("nelzeRezervovatChybaCteni", "Při načítání rezervací nastala chyba.");
                WSHlaseni.showError(getOwnerForm(), msg, ex);
                mj = 0;
            }

            rezervovatMjDF.setDouble(mj);
        }

        /**
         * Saves both values even when the box is unticked, so rezervovatMj may be non-zero while
         * rezervovat is false.
         */
        public void ulozVysledky() {
            info.setRezervovat(rezervovatCH.isSelected());
            info.setRezervovatMj(rezervovatMjDF.getDoubleValue());
        }
    }

    /**
     * Holds one source item, its reservation and its stock quantity; rezervovat and rezervovatMj
     * stay false and 0 until a row saves into them on accept.
     */
    public static class RezervaceInfo {

        private final PolObch zdrojPol;
        private final Rezervace rezervace;
        private final double mnozstviSkl;
        private boolean rezervovat;
        private double rezervovatMj;

        public RezervaceInfo(PolObch zdrojPol, Rezervace rezervace, double mnozstviSkl) {
            this.zdrojPol = zdrojPol;
            this.rezervace = rezervace;
            this.mnozstviSkl = mnozstviSkl;
        }

        public PolObch getZdrojPol() {
            return zdrojPol;
        }

        public Rezervace getRezervace() {
            return rezervace;
        }

        public double getMnozstviSkl() {
            return mnozstviSkl;
        }

        public boolean isRezervovat() {
            return rezervovat;
        }

        public void setRezervovat(boolean rezervovat) {
            this.rezervovat = rezervovat;
        }

        public double getRezervovatMj() {
            return rezervovatMj;
        }

        public void setRezervovatMj(double rezervovatMj) {
            this.rezervovatMj = rezervovatMj;
        }

        /**
         * Ordered minus realised quantity: for example, 10 ordered and 3 realised gives 7. It is
         * negative when the realised quantity exceeds the ordered one.
         */
        public double getZbyvaReal() {
            return getZdrojPol().getMnozMj() - getZdrojPol().getMnozMjReal();
        }
    }
}

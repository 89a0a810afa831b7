/*
 * Shows a grid of VAT amounts for one document: a header, one row per rate (zakl, sniz, sniz2,
 * osv) with base, tax and with-tax columns, a read-only totals row and an optional note. Every
 * number lives in a DphCalculatorUtil.MultiDphCalculator handed in through setDphCalculator. Each
 * focus-lost handler reads the edited field, writes it into the calculator only when it differs,
 * and then refreshAll redraws every field from the calculator. setDphCalculator must run before
 * the panel is shown or edited, because dphCalc starts as null. When a row's total is typed and
 * then its tax, the three shora-dolu flags and remembered totals make the tax handler rebuild the
 * base as total minus tax.
 */
package cz.talretro.uiswing.form.dok;

import cz.talretro.service.util.DphCalculatorUtil;
import cz.talretro.uiswing.component.WSCurrencyField;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSMath;
import cz.talretro.util.WSStringUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * General panel that shows input boxes for each supported amount and related
 * dph values.
 * 
 * Fields:
 * zaklCF | zakl Základ DPH
 * zaklDphCF | dphZakl DPH
 * zaklSumCF | celkZakl Celkem s DPH
 * 
 * snizCF | sniz Základ DPH snížen
 * snizDphCF | dphSniz DPH snížen 
 * snizSumCF | celkSniz Celkem s DPH snížen
 * 
 * sniz2CF | sniz2 Základ DPH snížen (2) 
 * sniz2DphCF | dphSniz2 DPH snížen (2)
 * sniz2SumCF | celkSniz2 Celkem s DPH snížen (2)
 * 
 * osvCF | osv Osvobozeno od DPH
 */
public class CastkySazbyDphPanel extends javax.swing.JPanel {
	private static final Logger LOG = LoggerFactory.getLogger(ParovaniUhradForm.class);
    /** Form owner */
    WSFormPane owner;
    /**
     * Fixed at construction; when true, only base amounts can be edited, and the tax and with-tax
     * columns are shown as approximate values only.
     */
    private final boolean pouzeBezDph;
    
    /** DPH Calculator object that implements calculations of DPH */
    protected DphCalculatorUtil.MultiDphCalculator dphCalc = null;
    /** Is used 'zakl' sazba under current MultiDphCalculator */
    protected boolean zakl = true;
    /** Is used 'sniz' sazba under current MultiDphCalculator */
    protected boolean sniz = true;
    /** Is used 'sniz2' sazba under current MultiDphCalculator */
    protected boolean sniz2 = true;
    /** Is used 'osv' sazba under current MultiDphCalculator */
    protected boolean osv = true;

    //
    // Following flags are used to trigger calculation of ZakladX or DphX on 
    // last EDIT field interaction.
    // 
    private boolean bInputShoraDoluSniz = false;
    /**
     * Each flag is set true when the user changes that row's with-tax total, set false when the
     * user changes its base, and read only by that row's tax handler; tax edits leave the flag as
     * it is.
     */
    private boolean bInputShoraDoluSniz2 = false;
    private boolean bInputShoraDoluZakl = false;
    /**
     * The with-tax total the user last typed for each row. A tax handler compares it with the
     * calculator's current total, so the base is recomputed only while that typed total is still
     * in force.
     */
    private double lastSumCelkemSniz = 0.00;
    private double lastSumCelkemSniz2 = 0.00;
    private double lastSumCelkemZakl = 0.00;
    /**
     * Bottom note; its text and visibility are set in postInitComponents according to pouzeBezDph.
     */
    protected WSLabel bottomInfoLB;


    /**
     * Creates the panel for the given owner form.
     */
    public CastkySazbyDphPanel(WSFormPane owner, boolean pouzeBezDph) {
        // owner must be non-null here, because init reads label texts from it during construction.
        this.owner = owner;
        this.pouzeBezDph = pouzeBezDph;
        init();
    }
    

    /**
     * Good place to init everything after GUI components are created
     */
    private void init() {
        // initComponents creates every label and field, and postInitComponents then uses them, so
        // the two calls must stay in this order.
        initComponents();
        postInitComponents();
    }

    /**
     * Makes the totals row read-only and replaces the header and note texts with those from the
     * owner's label resources. It does not touch any amount, because no calculator is set yet.
     */
    private void postInitComponents() {
        // OTHERS
        this.celkemCF.setEditable(false);
        this.celkemDphCF.setEditable(false);
        this.celkemSumCF.setEditable(false);
        
        // params stuff
        celkemLB.setText(owner.getLabelText("zalohyCastkyInfoCelkem")); // Celkem
        infoDanLB.setText("");
        infoBezDaneLB.setText(owner.getLabelText("zalohyCastkyInfoBezDane")); // Bez daně
        infoJenDanLB.setText(owner.getLabelText("zalohyCastkyInfoJenDan")); // Jen Daň
        infoSDaniLB.setText(owner.getLabelText("zalohyCastkyInfoSDani")); // S daní
        // In pouzeBezDph mode the note stays visible but disabled, greyed out, to mark the tax
        // columns as approximate. Otherwise it is hidden, and the layout treats an invisible
        // component as taking no space.
        if (pouzeBezDph) {
        	bottomInfoLB.setText(owner.getLabelText("zalohyCastkyInfoOrientacniCastky"));
        	// Částky 'Daň' a 'S daní' jsou pouze orientační.
        	bottomInfoLB.setEnabled(false);
        } else {
        	bottomInfoLB.setVisible(false);
        }
        
    }
    
    /**
     * Sets up the DPH system panel (labels mainly).
     */
    public void setDphCalculator(DphCalculatorUtil.MultiDphCalculator dphCalc) {
        // Only the reference is stored, not a copy: edits in this panel change this same
        // calculator object, and getDphCalculator returns it. dphCalc must be non-null, since its
        // rates are read right away.
        this.dphCalc = dphCalc;
        
        // some labels
        if (pouzeBezDph) {
            // In pouzeBezDph mode the rate column shows dial texts with a capital first letter
            // instead of percentages.
            zaklDphLB.setText(WSStringUtils
                     .firstCapital(owner.getDialText("typSzbDph.dphZakl")));
            snizDphLB.setText(WSStringUtils
                     .firstCapital(owner.getDialText("typSzbDph.dphSniz")));
            sniz2DphLB.setText(WSStringUtils
                    .firstCapital(owner.getDialText("typSzbDph.dphSniz2")));
            osvDphLB.setText(WSStringUtils
                    .firstCapital(owner.getDialText("typSzbDph.dphOsv")));
        } else {
            // The rate is held as a fraction and shown as a percentage. For example, 0.21 becomes
            // 21 after multiplying by 100, is rounded by WSMath.roundFraction and formatted, and
            // then " %" is appended.
            zaklDphLB.setText(WSFormatUtil.format(WSMath.roundFraction(dphCalc
                    .getDphZaklProc() * 100))
                    + " %");
            snizDphLB.setText(WSFormatUtil.format(WSMath.roundFraction(dphCalc
                    .getDphSnizProc() * 100))
                    + " %");
            sniz2DphLB.setText(WSFormatUtil.format(WSMath.roundFraction(dphCalc
                    .getDphSniz2Proc() * 100))
                    + " %");
            // The exempt row carries no tax, so its label is always a fixed 0 %.
            osvDphLB.setText("0 %");
        }
        
        // other stuff
        if (dphCalc.getDphZaklProc()==0.00) {
            zaklPN.setVisible(false);
            zakl = false;
        }
        if (dphCalc.getDphSnizProc()==0.00) {
            snizPN.setVisible(false);
            sniz = false;
        }
        if (dphCalc.getDphSniz2Proc()==0.00) {
            sniz2PN.setVisible(false);
            sniz2 = false;
        }
        
        // editability
        if (pouzeBezDph) {
            // With pouzeBezDph, tax and with-tax values are derived only, so these fields are
            // locked; the base fields are decided just below.
            zaklSumCF.setEditable(false);
            zaklDphCF.setEditable(false);
            snizSumCF.setEditable(false);
            snizDphCF.setEditable(false);
            sniz2SumCF.setEditable(false);
            sniz2DphCF.setEditable(false);
            osvSumCF.setEditable(false);
            osvDphCF.setEditable(false);
            
            // Each base field stays editable only if the calculator already holds a non-zero base
            // for that rate. For example, a zero zakl base locks zaklCF, so no amount can be added
            // to that row here.
            zaklCF.setEditable( !(dphCalc.getZklZakl()==0.00));
            snizCF.setEditable( !(dphCalc.getZklSniz()==0.00));
            sniz2CF.setEditable( !(dphCalc.getZklSniz2()==0.00));
            osvCF.setEditable( !(dphCalc.getOsv()==0.00));
        }
        
        
        // Fills every visible field from the new calculator, replacing the placeholder texts set
        // in initComponents.
        refreshAll();
    }
    
    /**
     * Returns currently set DphCalculator (with all the amounts inside).
     */
    public DphCalculatorUtil.MultiDphCalculator getDphCalculator() {
        // Returns the same object given to setDphCalculator, which now holds any amounts the user
        // edited.
        return dphCalc;        
    }
    
    /**
     * Each rate has its own change hook, but all of them currently redraw the whole panel, because
     * the totals row depends on every rate.
     */
    private void zaklChange() {
        refreshAll();
    }
    
    private void snizChange() {
        refreshAll();       
    }

    private void sniz2Change() {
        refreshAll();       
    }

    private void osvChange() {
        refreshAll();       
    }
    
    /**
     * Refreshes all the editboxes according to what's currently set in dphCalc
     */
    protected void refreshAll() {
        // Order of the calls does not matter, since each one only reads the calculator. The totals
        // row is redrawn unconditionally, unlike the rate rows.
        refreshZakl();
        refreshSniz();
        refreshSniz2();
        refreshOsv();
        refreshCelkem();
    }
    
    private void refreshZakl() {
        // Hidden rows (flag false) are not written, so their fields keep whatever text they had.
        if (zakl) {
            zaklSumCF.setDouble(dphCalc.getCelkZakl()); 
            zaklCF.setDouble(dphCalc.getZklZakl());
            zaklDphCF.setDouble(dphCalc.getDphZakl());
        }
    }
    
    /**
     * Same pattern as refreshZakl for the first reduced rate: the with-tax, base and tax fields
     * are copied from the calculator.
     */
    private void refreshSniz() {
        if (sniz) {
            snizSumCF.setDouble(dphCalc.getCelkSniz()); 
            snizCF.setDouble(dphCalc.getZklSniz());
            snizDphCF.setDouble(dphCalc.getDphSniz());
        }
    }
    
    /**
     * Same pattern for the second reduced rate; it is skipped when its rate was 0.00.
     */
    private void refreshSniz2() {
        if (sniz2) {
            sniz2SumCF.setDouble(dphCalc.getCelkSniz2()); 
            sniz2CF.setDouble(dphCalc.getZklSniz2());
            sniz2DphCF.setDouble(dphCalc.getDphSniz2());
        }
    }
    
    private void refreshOsv() {
        if (osv) {
            // Exempt amounts have no tax, so the base and with-tax fields show the same value.
            // osvDphCF is never written and keeps its initial text.
            osvSumCF.setDouble(dphCalc.getOsv());
            osvCF.setDouble(dphCalc.getOsv());
        }
    }
    
    private void refreshCelkem() {
        // The totals fields are read-only and always show the calculator's summed base, tax and
        // with-tax amounts.
        celkemCF.setDouble(dphCalc.getZklCelkem());
        celkemDphCF.setDouble(dphCalc.getDphCelkem());
        celkemSumCF.setDouble(dphCalc.getCelkCelkem());
    }

    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        // Creates every component first; the layout code below only arranges them and wires the
        // focus handlers.
        inputPN = new javax.swing.JPanel();
        infoPN = new javax.swing.JPanel();
        infoLB = new WSLabel();
        infoDanLB = new WSLabel();
        infoBezDaneLB = new WSLabel();
        infoJenDanLB = new WSLabel();
        infoSDaniLB = new WSLabel();
        zaklPN = new javax.swing.JPanel();
        zaklDphLB = new WSLabel();
        zaklCF = new WSCurrencyField();
        zaklDphCF = new WSCurrencyField();
        zaklSumCF = new WSCurrencyField();
        snizPN = new javax.swing.JPanel();
        snizDphLB = new WSLabel();
        snizCF = new WSCurrencyField();
        snizDphCF = new WSCurrencyField();
        snizSumCF = new WSCurrencyField();
        sniz2PN = new javax.swing.JPanel();
        sniz2DphLB = new WSLabel();
        sniz2CF = new WSCurrencyField();
        sniz2DphCF = new WSCurrencyField();
        sniz2SumCF = new WSCurrencyField();
        osvPN = new javax.swing.JPanel();
        osvDphLB = new WSLabel();
        osvCF = new WSCurrencyField();
        osvDphCF = new WSCurrencyField();
        osvSumCF = new WSCurrencyField();
        celkemPN = new javax.swing.JPanel();
        celkemLB = new WSLabel();
        celkemCF = new WSCurrencyField();
        celkemDphCF = new WSCurrencyField();
        celkemSumCF = new WSCurrencyField();
        bottomInfoLB = new WSLabel();

        // The whole grid is one panel placed in the centre of this border layout.
        setLayout(new java.awt.BorderLayout());

        // Intro text that stays as set here; postInitComponents does not replace it.
        infoLB.setText("Zvolte částky jednotlivých sazeb DPH pro doklad ");

        infoDanLB.setText("Daň");

        infoBezDaneLB.setText("Bez daně");

        infoJenDanLB.setText("Daň");

        infoSDaniLB.setText("S daní");

        // The header columns use widths 100, 116, 116 and 116, the same widths as the rate rows,
        // so the headings line up above the amount columns.
        org.jdesktop.layout.GroupLayout infoPNLayout = new org.jdesktop.layout.GroupLayout(infoPN);
        infoPN.setLayout(infoPNLayout);
        infoPNLayout.setHorizontalGroup(
            infoPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(infoPNLayout.createSequentialGroup()
                .addContainerGap()
                .add(infoPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(infoLB, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(infoPNLayout.createSequentialGroup()
                        .add(infoDanLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 100, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(infoBezDaneLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 116, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(infoJenDanLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 116, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(infoSDaniLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 116, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
                )
        );
        infoPNLayout.setVerticalGroup(
            infoPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, infoPNLayout.createSequentialGroup()
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(infoLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(infoPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(infoDanLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(infoBezDaneLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(infoJenDanLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(infoSDaniLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                )
        );

        // Placeholder rate text; setDphCalculator always replaces it.
        zaklDphLB.setText("19%");

        zaklCF.setText("0,00");
        // Amounts are read when the field loses focus, not on each key, so a value typed and never
        // left is not sent to the calculator.
        zaklCF.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                zaklCFFocusLost(evt);
            }
        });

        zaklDphCF.setText("0,00");
        zaklDphCF.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                zaklDphCFFocusLost(evt);
            }
        });

        zaklSumCF.setText("0,00");
        zaklSumCF.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                zaklSumCFFocusLost(evt);
            }
        });

        org.jdesktop.layout.GroupLayout zaklPNLayout = new org.jdesktop.layout.GroupLayout(zaklPN);
        zaklPN.setLayout(zaklPNLayout);
        zaklPNLayout.setHorizontalGroup(
            zaklPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(zaklPNLayout.createSequentialGroup()
                .add(zaklDphLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 100, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(zaklCF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 116, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(zaklDphCF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 116, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(zaklSumCF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 116, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
        );
        zaklPNLayout.setVerticalGroup(
            zaklPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(zaklPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                .add(zaklDphLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(zaklCF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(zaklDphCF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(zaklSumCF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
        );

        snizDphLB.setText("9%");

        snizCF.setText("0,00");
        snizCF.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                snizCFFocusLost(evt);
            }
        });

        snizDphCF.setText("0,00");
        snizDphCF.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                snizDphCFFocusLost(evt);
            }
        });

        snizSumCF.setText("0,00");
        snizSumCF.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                snizSumCFFocusLost(evt);
            }
        });

        org.jdesktop.layout.GroupLayout snizPNLayout = new org.jdesktop.layout.GroupLayout(snizPN);
        snizPN.setLayout(snizPNLayout);
        // Here the base field may stretch (minimum 0, preferred 1, maximum Short.MAX_VALUE), while
        // the tax and with-tax fields keep their fixed 116 width.
        snizPNLayout.setHorizontalGroup(
            snizPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(snizPNLayout.createSequentialGroup()
                .add(snizDphLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 100, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(snizCF, 0, 1, Short.MAX_VALUE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(snizDphCF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 116, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(snizSumCF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 116, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
        );
        snizPNLayout.setVerticalGroup(
            snizPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(snizPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                .add(snizDphLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(snizCF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(snizDphCF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(snizSumCF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
        );

        sniz2DphLB.setText("10%");

        sniz2CF.setText("0,00");
        sniz2CF.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                sniz2CFFocusLost(evt);
            }
        });

        sniz2DphCF.setText("0.00");
        sniz2DphCF.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                sniz2DphCFFocusLost(evt);
            }
        });

        sniz2SumCF.setText("0,00");
        sniz2SumCF.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                sniz2SumCFFocusLost(evt);
            }
        });

        org.jdesktop.layout.GroupLayout sniz2PNLayout = new org.jdesktop.layout.GroupLayout(sniz2PN);
        sniz2PN.setLayout(sniz2PNLayout);
        sniz2PNLayout.setHorizontalGroup(
            sniz2PNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(sniz2PNLayout.createSequentialGroup()
                .add(sniz2DphLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 100, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(sniz2CF, 0, 1, Short.MAX_VALUE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(sniz2DphCF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 116, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(sniz2SumCF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 116, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
        );
        sniz2PNLayout.setVerticalGroup(
            sniz2PNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(sniz2PNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                .add(sniz2DphLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(sniz2CF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(sniz2DphCF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(sniz2SumCF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
        );

        osvDphLB.setText("0%");

        osvCF.setText("0,00");
        osvCF.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                osvCFFocusLost(evt);
            }
        });

        // The exempt tax field can never be edited, and it has no focus handler.
        osvDphCF.setEditable(false);
        osvDphCF.setText("0,00");

        // The with-tax field of the exempt row writes the same calculator value as osvCF, because
        // exempt amounts carry no tax.
        osvSumCF.setText("0,00");
        osvSumCF.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                osvSumCFFocusLost(evt);
            }
        });

        org.jdesktop.layout.GroupLayout osvPNLayout = new org.jdesktop.layout.GroupLayout(osvPN);
        osvPN.setLayout(osvPNLayout);
        osvPNLayout.setHorizontalGroup(
            osvPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(osvPNLayout.createSequentialGroup()
                .add(osvDphLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 100, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(osvCF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 116, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(osvDphCF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 116, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(osvSumCF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 116, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
        );
        osvPNLayout.setVerticalGroup(
            osvPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(osvPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                .add(osvDphLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(osvCF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(osvDphCF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(osvSumCF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
        );

        celkemLB.setText("Celkem");

        // Totals fields have no focus handlers; postInitComponents also makes them read-only.
        celkemCF.setText("0,00");

        celkemDphCF.setText("0,00");

        celkemSumCF.setText("0,00");

        org.jdesktop.layout.GroupLayout celkemPNLayout = new org.jdesktop.layout.GroupLayout(celkemPN);
        celkemPN.setLayout(celkemPNLayout);
        celkemPNLayout.setHorizontalGroup(
            celkemPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(celkemPNLayout.createSequentialGroup()
                .add(celkemLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 100, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(celkemCF, 0, 1, Short.MAX_VALUE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(celkemDphCF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 116, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(celkemSumCF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 116, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
        );
        celkemPNLayout.setVerticalGroup(
            celkemPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(celkemPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                .add(celkemLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(celkemCF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(celkemDphCF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(celkemSumCF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
        );

        // The colour is taken from the look-and-feel defaults under this key. If the key is
        // absent, getColor returns null and the label falls back to its parent's foreground.
        bottomInfoLB.setForeground(javax.swing.UIManager.getDefaults().getColor("Actions.Grey"));
        bottomInfoLB.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        bottomInfoLB.setText("Částky 'Daň' a 'S daní' jsou pouze orientační.");

        org.jdesktop.layout.GroupLayout inputPNLayout = new org.jdesktop.layout.GroupLayout(inputPN);
        inputPN.setLayout(inputPNLayout);
        // The inner parallel group is created non-resizable, so every row stretches to one shared
        // width. Listing order inside a parallel group does not affect where rows appear.
        inputPNLayout.setHorizontalGroup(
            inputPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(inputPNLayout.createSequentialGroup()
                .add(inputPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(infoPN, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(inputPNLayout.createSequentialGroup()
                        .addContainerGap()
                        .add(inputPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                            .add(zaklPN, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .add(snizPN, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .add(osvPN, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .add(celkemPN, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .add(sniz2PN, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .add(bottomInfoLB, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))
                .addContainerGap(12, Short.MAX_VALUE))
        );
        // This sequential group sets the on-screen order from top to bottom: header, zakl, sniz,
        // sniz2, osv, totals, note.
        inputPNLayout.setVerticalGroup(
            inputPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(inputPNLayout.createSequentialGroup()
                .add(infoPN, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(zaklPN, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(snizPN, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(sniz2PN, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(osvPN, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(celkemPN, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(bottomInfoLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(15, Short.MAX_VALUE))
        );

        // Only inputPN is added; all the rows are nested inside it.
        add(inputPN, java.awt.BorderLayout.CENTER);

    }//GEN-END:initComponents

    private void osvSumCFFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_osvSumCFFocusLost
        // Exact double comparison: only a real change is written to the calculator and redrawn, so
        // tabbing through a field without editing it does nothing.
        double value = osvSumCF.getDoubleValue();
        if (dphCalc.getOsv()!= value) {
            dphCalc.setOsv(value);
            osvChange();                
        }
    }//GEN-LAST:event_osvSumCFFocusLost

    private void osvCFFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_osvCFFocusLost
        // Same write path as osvSumCF; both fields set the single exempt amount in the calculator.
        double value = osvCF.getDoubleValue();
        if (dphCalc.getOsv()!= value) {
            dphCalc.setOsv(value);
            osvChange();                
        }
    }//GEN-LAST:event_osvCFFocusLost

    private void sniz2SumCFFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_sniz2SumCFFocusLost
        // A typed with-tax total is passed with true, and the calculator derives the rest from it.
        // The flag and remembered total are then set so that a later tax edit keeps this total
        // fixed.
        double value = sniz2SumCF.getDoubleValue();
        if (dphCalc.getCelkSniz2() != value) {
            dphCalc.setCelkSniz2(value, true);
            sniz2Change();
            bInputShoraDoluSniz2 = true;
            lastSumCelkemSniz2 = value;
        }
    }//GEN-LAST:event_sniz2SumCFFocusLost

    private void sniz2DphCFFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_sniz2DphCFFocusLost
        // Reads the calculator's total before the tax is written, because setDphSniz2 may change
        // it, and the check below needs the old value.
        double value = sniz2DphCF.getDoubleValue();
        if (dphCalc.getDphSniz2()!= value) {
            double lastCelk = dphCalc.getCelkSniz2();
            dphCalc.setDphSniz2(value);
            // Rebuilds the base only when the last typed input for this row was its total and that
            // total is still current. Otherwise the calculator's own result of setDphSniz2 stands.
            if (bInputShoraDoluSniz2 && lastSumCelkemSniz2 == lastCelk) {
                double newZklSniz2;
                newZklSniz2 = lastCelk - value;
                newZklSniz2 = WSMath.round(newZklSniz2, 2);
                // The base is rounded to 2 decimals and written with false, as opposed to true in
                // the handlers that take a user-typed base.
                dphCalc.setZklSniz2(newZklSniz2, false);
            }
            refreshAll();
        }
    }//GEN-LAST:event_sniz2DphCFFocusLost

    private void sniz2CFFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_sniz2CFFocusLost
        // A typed base clears the flag, so a later tax edit no longer rebuilds the base from the
        // old total.
        double value = sniz2CF.getDoubleValue();
        if (dphCalc.getZklSniz2() != value) {
            dphCalc.setZklSniz2(value, true);
            sniz2Change();
            bInputShoraDoluSniz2 = false;
        }
    }//GEN-LAST:event_sniz2CFFocusLost

    private void snizSumCFFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_snizSumCFFocusLost
        // Same as the sniz2 total handler, for the first reduced rate.
        double value = snizSumCF.getDoubleValue();
        if (dphCalc.getCelkSniz() != value) {
            dphCalc.setCelkSniz(value, true);
            snizChange();
            bInputShoraDoluSniz = true;
            lastSumCelkemSniz = value;
        }
    }//GEN-LAST:event_snizSumCFFocusLost

    private void snizDphCFFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_snizDphCFFocusLost
        // lastCelk is read before setDphSniz so that it can be compared with the total the user
        // typed earlier.
        double value = snizDphCF.getDoubleValue();
        if (dphCalc.getDphSniz()!= value) {
            double lastCelk = dphCalc.getCelkSniz();
            dphCalc.setDphSniz(value);
            if (bInputShoraDoluSniz && lastSumCelkemSniz == lastCelk) {
                double newZklSniz;
                // Example: a typed total of 110.00 followed by a tax of 10.00 gives a base of
                // 110.00 - 10.00 = 100.00, rounded to 2 places.
                newZklSniz = lastCelk - value;
                newZklSniz = WSMath.round(newZklSniz, 2);
                dphCalc.setZklSniz(newZklSniz, false);
            }
            refreshAll();
        }
    }//GEN-LAST:event_snizDphCFFocusLost

    private void snizCFFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_snizCFFocusLost
        // Writing a base directly stops the total-driven rebuild for this row until a total is
        // typed again.
        double value = snizCF.getDoubleValue();
        if (dphCalc.getZklSniz() != value) {
            dphCalc.setZklSniz(value, true);
            snizChange();
            bInputShoraDoluSniz = false;
        }
    }//GEN-LAST:event_snizCFFocusLost

    private void zaklSumCFFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_zaklSumCFFocusLost
        // Stores the typed total and marks this row as driven by its total, which the zakl tax
        // handler relies on.
        double value = zaklSumCF.getDoubleValue();
        if (dphCalc.getCelkZakl() != value) {
            dphCalc.setCelkZakl(value, true);
            zaklChange();
            bInputShoraDoluZakl = true;
            lastSumCelkemZakl = value;
        }
    }//GEN-LAST:event_zaklSumCFFocusLost

    private void zaklDphCFFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_zaklDphCFFocusLost
        // The handler runs only when the tax value actually changed; the old total is captured
        // first for the comparison below.
        double value = zaklDphCF.getDoubleValue();
        if (dphCalc.getDphZakl() != value) {
            double lastCelk = dphCalc.getCelkZakl();
            dphCalc.setDphZakl(value);
            if (bInputShoraDoluZakl && lastSumCelkemZakl == lastCelk) {
                double newZklZakl;
                // Example: total 121.00 typed earlier, and now tax 20.50 is entered: base = 121.00
                // - 20.50 = 100.50, which is then rounded to 2 decimals.
                newZklZakl = lastCelk - value;
                
                newZklZakl = WSMath.round(newZklZakl, 2);
                dphCalc.setZklZakl(newZklZakl, false);
            }            
            
            refreshAll();
        }
    }//GEN-LAST:event_zaklDphCFFocusLost

    private void zaklCFFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_zaklCFFocusLost
        // Base edit for the standard rate: the value is written with true, the panel is redrawn,
        // and total-driven mode for this row is turned off.
        double value = zaklCF.getDoubleValue();
        if (dphCalc.getZklZakl() != value) {
            dphCalc.setZklZakl(value, true);
            zaklChange();
            bInputShoraDoluZakl = false;            
        }
    }//GEN-LAST:event_zaklCFFocusLost

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JPanel celkemPN;
    private WSLabel celkemLB;
    /**
     * The three totals fields are filled only by refreshCelkem and are never read back into the
     * calculator.
     */
    private WSCurrencyField celkemCF;
    private WSCurrencyField celkemSumCF;
    private WSCurrencyField celkemDphCF;
    protected WSLabel infoLB;
    private javax.swing.JPanel inputPN;
    private javax.swing.JPanel osvPN;
    private WSLabel osvDphLB;
    private javax.swing.JPanel snizPN;
    private WSLabel snizDphLB;
    private WSCurrencyField snizCF;
    private WSCurrencyField snizSumCF;
    private WSCurrencyField snizDphCF;
    private javax.swing.JPanel zaklPN;
    private WSLabel zaklDphLB;
    /**
     * zaklCF, zaklDphCF and zaklSumCF map to the calculator's base, tax and with-tax amounts for
     * the standard rate, in that column order.
     */
    private WSCurrencyField zaklCF;
    private WSCurrencyField zaklDphCF;
    private WSCurrencyField zaklSumCF;
    private javax.swing.JPanel infoPN;
    private WSLabel infoDanLB;
    private WSLabel infoBezDaneLB;
    private WSLabel infoJenDanLB;
    private WSLabel infoSDaniLB;
    /**
     * osvSumCF and osvCF both show the one exempt amount; osvDphCF is display-only.
     */
    private WSCurrencyField osvSumCF;
    private WSCurrencyField osvCF;
    private WSCurrencyField osvDphCF;
    private javax.swing.JPanel sniz2PN;
    private WSLabel sniz2DphLB;
    /**
     * The second reduced-rate row; its fields are hidden together with sniz2PN when that rate is
     * 0.00.
     */
    private WSCurrencyField sniz2CF;
    private WSCurrencyField sniz2DphCF;
    private WSCurrencyField sniz2SumCF;
    // End of variables declaration//GEN-END:variables

}

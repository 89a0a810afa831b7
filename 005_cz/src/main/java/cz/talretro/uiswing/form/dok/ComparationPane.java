/*
 * Builds a read-only grid comparing one internal document row with a list of chosen invoices: a
 * highlighted title, a header row and a data row for the DoklInt, then a second title, a header
 * row and one row per DoklFak. Callers set the DoklInt and add or remove invoices, then call
 * rebuildPane, which discards every child and lays all rows out again with GridBagLayout. The
 * setters alone do not refresh the display. Each invoice row ends with a "-" button whose listener
 * removes that invoice from the shared list and rebuilds the pane.
 */
package cz.talretro.uiswing.form.dok;

import cz.talretro.uiswing.component.WSCurrencyField;
import cz.talretro.uiswing.component.WSTextField;
import cz.talretro.uiswing.util.WSUISwingUtil;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.dok.DoklInt;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

/**
 * Tato panel zobrazuje dokladInterni radek a nasledne doklady faktur, 
 * ktere uzivatel s nim chce propojit.
 */
class ComparationPane extends JPanel {

	private static final Insets TITLE_INSETS = new Insets(10, 5, 10, 2);
	private static final Insets HEADER_INSETS = new Insets(0, 5, 0, 2);
	private static final Insets DATA_INSETS = new Insets(1, 2, 1, 2);
	
	private DoklInt doklInt;
	/**
	 * Insertion order of this list is the order in which invoice rows are displayed.
	 */
	private List<DoklFak> doklFakList;

	public ComparationPane() {
		setBorder(new EmptyBorder(10, 10, 10, 10));
        setLayout(new GridBagLayout());

        doklFakList = new ArrayList<DoklFak>();
	}

	
	public DoklInt getDoklInt() {
		return doklInt;
	}
	
	public void setDoklInt(DoklInt d) {
		doklInt = d;
	}

	
	/**
	 * Returns the internal list itself, so changes made through it appear after the next
	 * rebuildPane.
	 */
	public List<DoklFak> getDoklFak() {
		return doklFakList;
	}
	
	public void addDoklFak(DoklFak d) {
		doklFakList.add(d);
	}

	public void removeDoklFak(DoklFak d) {
		// Removes the first element equal to d; the row buttons call this before rebuilding.
		doklFakList.remove(d);
	}

	public void rebuildPane() {
		// Clearing first keeps repeated calls from stacking rows; gridy then grows by one per row,
		// starting at 0.
		removeAll();

        // One constraints object is reused for every cell; GridBagLayout stores a copy on each
        // add, so later changes to c do not affect cells already added.
        GridBagConstraints c = new GridBagConstraints();
        c.ipadx = 0;
        c.ipady = 0;
        c.fill = GridBagConstraints.HORIZONTAL;
        
        c.gridx = 0;
        c.gridy = 0;
        c.gridwidth = 5;

        c.insets = TITLE_INSETS;
        JLabel lb = createLabel("Položka výpisu");
        WSUISwingUtil.setHighlightForLabel(lb, true);
        add(lb, c);
        
        c.gridwidth = 1;
        c.gridy++;
        c.insets = HEADER_INSETS;
        addHeaderRow(c, true);
        
        // With no DoklInt, the upper section shows only its title and headers.
        if (doklInt != null) {
            c.insets = DATA_INSETS;
            c.gridy++;
            addDataRow(c, doklInt);
        }
        
        // gridx must be reset because the data rows leave it at the last filled column.
        c.gridx = 0;
        c.gridy++;
        c.gridwidth = 5;
        c.insets = TITLE_INSETS;
        lb = createLabel("Vybrané faktury pro spojení");
        WSUISwingUtil.setHighlightForLabel(lb, true);
        add(lb, c);
        
        c.gridwidth = 1;
        c.gridy++;
        c.insets = HEADER_INSETS;
        addHeaderRow(c, false);
        
        // Rows follow list order; with a DoklInt and two invoices, the lower header sits at gridy
        // 4 and the invoices at 5 and 6.
        for (DoklFak doklFak : doklFakList) {
            c.insets = DATA_INSETS;
            c.gridy++;
            addDataRow(c, doklFak);
        }
        
        // Needed because the children change after the panel may already be visible; without these
        // calls the old layout stays on screen.
        revalidate();
        repaint();
	}

	
    /**
     * bBankRadka chooses the first header and whether the +/- column gets a label; a null title
     * gives a null label, which addComponent skips, leaving column 3 empty in the invoice section.
     */
    private void addHeaderRow(GridBagConstraints c, boolean bBankRadka) {
        String[] titles = {
        		(bBankRadka ? "Číslo položky" : "Číslo faktury"), "Číslo účtu", "Variabilní symbol", (bBankRadka ? "+/-" : null),
        		"Celkem v Kč", "Celkem v měně", "Popis"
        };
        JLabel[] labels = new JLabel[titles.length];

        for (int i=0; i < titles.length; i++) {
            labels[i] = (titles[i] != null ? createLabel(titles[i]) : null);
        }

        int i = 0;
        // Java evaluates arguments left to right, so labels 0 to 6 land in columns 0 to 6 in
        // order.
        addRow(c, labels[i++], labels[i++], labels[i++], labels[i++], labels[i++], labels[i++], labels[i++]);
    }
    
	
    private void addDataRow(GridBagConstraints c, final DoklFak d) {
        // The account text is getBuc followed directly by the SmerKod code, or getBuc alone when
        // there is no SmerKod.
        String bucStr = d.getBuc() + (d.getSmerKod() != null ? d.getSmerKod().getKod() : "");
        
        addDataRow(c, d.getKod(), bucStr, d.getVarSym(), null, d.getSumCelkem(), d.getSumCelkemMen(), d.getPopis(), false);
        
        JButton bt = new JButton("-");
        Insets insets = bt.getMargin();
        // Halves the right margin and copies it to the left, so a right margin of 14 makes both
        // sides 7, giving a narrower button.
        insets.left = (insets.right /= 2);
        bt.setMargin(insets);
        bt.setToolTipText("Odstranit z výběru");
        bt.addActionListener(new RemoveActionListener(d));
        // addRow left c.gridx at 6, because every DoklFak row fills the description cell, so the
        // button goes in column 7.
        addComponent(bt, c, c.gridx + 1, c.gridy, 0.0);
    }
    
    /**
     * Each listener holds its own invoice, so a click removes that row's document even after other
     * rows were removed.
     */
    private class RemoveActionListener implements ActionListener {
        private DoklFak doklFak;
        
        public RemoveActionListener(DoklFak d) {
            doklFak = d;
        }
        
        @Override
        public void actionPerformed(ActionEvent e) {
            removeDoklFak(doklFak);
            rebuildPane();
        }
    }
    

    private void addDataRow(GridBagConstraints c, final DoklInt d) {
        String bucStr = d.getBuc() + (d.getSmerKod() != null ? d.getSmerKod().getKod() : "");
        String kreditStr = "";
        
        // The constant is on the left, so a null type does not throw; any other type leaves the
        // +/- cell empty.
        if ("typPohybu.prijem".equals(d.getTypPohybuK())) {
            kreditStr = "+";
        }
        else if ("typPohybu.vydej".equals(d.getTypPohybuK())) {
            kreditStr = "-";
        }
        
        addDataRow(c, d.getKod(), bucStr, d.getVarSym(), kreditStr, d.getSumCelkem(), d.getSumCelkemMen(), d.getPopis(), true);
    }

    private void addDataRow(GridBagConstraints c, String kod, String cisloUctu, String varSym, String kredit, double castka, double castkaMen, boolean bBankRadka) {
        Component kodComp = createDataComp(kod);
        Component cisloUctoComp = createDataComp(cisloUctu);
        Component varSymComp = createDataComp(varSym);
        Component kreditComp = (bBankRadka ? createDataComp(kredit, 3) : null);
        Component castkaComp = createDataComp(castka, 8);
        Component castkaMenComp = createDataComp(castkaMen, 8);
        Component popisComp = createDataComp(cisloUctu);
        
        addRow(c, kodComp, cisloUctoComp, varSymComp, kreditComp, castkaComp, castkaMenComp, null);
    }
    
    
    /**
     * The +/- cell is created only for the bank row; amounts get 8 columns and the description
     * gets 15.
     */
    private void addDataRow(GridBagConstraints c, String kod, String cisloUctu, String varSym, String kredit, double castka, double castkaMen, String popis, boolean bBankRadka) {
        Component kodComp = createDataComp(kod);
        Component cisloUctoComp = createDataComp(cisloUctu);
        Component varSymComp = createDataComp(varSym);
        Component kreditComp = (bBankRadka ? createDataComp(kredit, 3) : null);
        Component castkaComp = createDataComp(castka, 8);
        Component castkaMenComp = createDataComp(castkaMen, 8);
        Component popisComp = createDataComp(popis, 15);
        
        addRow(c, kodComp, cisloUctoComp, varSymComp, kreditComp, castkaComp, castkaMenComp, popisComp);
    }
    
    
    /**
     * Cells are placed by position, so a null component leaves its column empty and the rest stay
     * aligned. The weights give account, variable symbol and description more spare width than
     * code and amounts, and none to +/-.
     */
    private void addRow(GridBagConstraints c, Component kodComp, Component cisloUctoComp, Component varSymComp, Component kreditComp, Component castkaComp, Component castkaMenComp, Component popisComp) {

    	int gridx = 0;
    	int gridy = c.gridy;
    	
        addComponent(kodComp, c, gridx++, gridy, 0.5);
        addComponent(cisloUctoComp, c, gridx++, gridy, 1.0);
        addComponent(varSymComp, c, gridx++, gridy, 1.0);
        addComponent(kreditComp, c, gridx++, gridy, 0.0);
        addComponent(castkaComp, c, gridx++, gridy, 0.5);
        addComponent(castkaMenComp, c, gridx++, gridy, 0.5);
        addComponent(popisComp, c, gridx++, gridy, 1.0);
    }
    
    
    /**
     * A null component is skipped without changing c.
     */
    private void addComponent(Component comp, GridBagConstraints c, int gridx, int gridy, double weightx) {
        if (comp != null) {
            c.gridx = gridx;
            c.gridy = gridy;
            c.weightx = weightx;
            add(comp, c);
        }
    }


    private JLabel createLabel(String title) {
        JLabel lb = new JLabel();
        lb.setText(title);
        return lb;
    }

    
    private JComponent createDataComp(Object value) {
        return createDataComp(value, 10);
    }
    
    
    private JComponent createDataComp(Object value, int columns) {
        JComponent dataComp;

        // double arguments arrive boxed as Double and become currency fields; anything else
        // becomes a text field, and null is shown as empty text.
        if (value instanceof Double) {
            double doubleValue = ((Double) value).doubleValue();
            WSCurrencyField cf = new WSCurrencyField(columns);
            cf.setEditable(false);
            cf.setDouble(doubleValue);
            dataComp = cf;
        }
        else {
            WSTextField tf = new WSTextField(columns);
            tf.setEditable(false);
            tf.setText((value != null ? value.toString() : ""));
            dataComp = tf;
        }

        return dataComp;
    }

}

/*
 * Builds a Swing panel of three titled grids of currency fields, one for the rounding difference,
 * one for requested prices and one for prices from items, all placed with absolute pixel bounds.
 * The constructor only calls initComponents, which creates every label and field, names them with
 * setName and puts each grid inside a null-layout body panel. Each grid shows a header row for
 * base, VAT and VAT-inclusive amounts, then five rows: 0 %, two S % rows, ZZ % and Celkem. The
 * class holds no values and reads no data. Code that walks the component tree can match components
 * by the names set here.
 */
package cz.talretro.uiswing.form.dok;

import cz.talretro.uiswing.component.WSCurrencyField;
import cz.talretro.uiswing.component.WSLabel;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.SwingConstants;


/**
 * Šablona panelu pro opravu částky drobný rozdíl
 */
public class KorekceCastekPane extends JPanel {

	  /**
	   * Body container with a null layout. The three group panels are stacked inside it at fixed y
	   * offsets, so each child must have explicit bounds or it will not be visible.
	   */
	  private JPanel bodyPN;
	  /**
	   * The three group panels are protected, so subclasses can reach them. The fields without a
	   * suffix belong to the "Zaokrouhlovací rozdíl" group, suffix 1 to "Požadované ceny" and
	   * suffix 2 to "Ceny z položek". The same suffix rule holds for every label and field below.
	   */
	  protected JPanel kcFaPN,kcFaPN1,kcFaPN2;
	  /**
	   * The bezDph, dph and vcetneDph labels are the column headers. The dphOsv, dphSniz,
	   * dphSniz2, dphZakl and celkem labels mark the rows at x=10.
	   */
	  private WSLabel bezDphLB,bezDphLB1,bezDphLB2;
	  private WSLabel celkemLB,celkemLB1,celkemLB2;
	  private WSLabel dphLB,dphLB1,dphLB2;
	  private WSLabel dphOsvLB,dphOsvLB1,dphOsvLB2;
	  private WSLabel dphSnizLB,dphSnizLB1,dphSnizLB2;
	  private WSLabel dphSniz2LB,dphSniz2LB1,dphSniz2LB2;
	  private WSLabel dphZaklLB,dphZaklLB1,dphZaklLB2;
	  private WSLabel vcetneDphLB,vcetneDphLB1,vcetneDphLB2;
	  /**
	   * Within each group, fields prefixed zkl fill the "Základ" column at x=95, dph the "DPH"
	   * column at x=185 and celk the "Včetně DPH" column at x=275. The osvCF fields sit in the
	   * "Základ" column on the 0 % row.
	   */
	  private WSCurrencyField celkCelkemCF,celkCelkemCF1,celkCelkemCF2;
	  private WSCurrencyField celkOsvCF,celkOsvCF1,celkOsvCF2;
	  private WSCurrencyField celkSnizCF,celkSnizCF1,celkSnizCF2;
	  private WSCurrencyField celkSniz2CF,celkSniz2CF1,celkSniz2CF2;
	  private WSCurrencyField celkZaklCF,celkZaklCF1,celkZaklCF2;
	  private WSCurrencyField dphCelkemCF,dphCelkemCF1,dphCelkemCF2;
	  private WSCurrencyField dphOsvCF,dphOsvCF1,dphOsvCF2;
	  private WSCurrencyField dphSnizCF,dphSnizCF1,dphSnizCF2;
	  private WSCurrencyField dphSniz2CF,dphSniz2CF1,dphSniz2CF2;
	  private WSCurrencyField dphZaklCF,dphZaklCF1,dphZaklCF2;
	  private WSCurrencyField osvCF,osvCF1,osvCF2;
	  private WSCurrencyField zklCelkemCF,zklCelkemCF1,zklCelkemCF2;
	  private WSCurrencyField zklSnizCF,zklSnizCF1,zklSnizCF2;
	  private WSCurrencyField zklSniz2CF,zklSniz2CF1,zklSniz2CF2;
	  private WSCurrencyField zklZaklCF,zklZaklCF1,zklZaklCF2;

	  /** Creates new form KorekceCastekPane */
	  public KorekceCastekPane() {
		  // Builds the whole component tree in one pass. Nothing else is set up afterwards.
		  initComponents();
	  }

	  /**
	   * Instantiates all components first, then configures each group in turn, and finally
	   * installs a GroupLayout on this panel. Every setBounds call depends on the parent having a
	   * null layout.
	   */
	  private void initComponents() {
		// Components are created in group order (no suffix, 1, 2), but the groups appear on screen
		// in a different order: group 2 at the top, then the unsuffixed group, then group 1.
		bodyPN = new JPanel();
		kcFaPN = new JPanel();
		bezDphLB = new WSLabel();
		dphLB = new WSLabel();
		vcetneDphLB = new WSLabel();
		osvCF = new WSCurrencyField();
		zklSnizCF = new WSCurrencyField();
		zklSniz2CF = new WSCurrencyField();
		zklZaklCF = new WSCurrencyField();
		zklCelkemCF = new WSCurrencyField();
		dphOsvCF = new WSCurrencyField();
		dphSnizCF = new WSCurrencyField();
		dphSniz2CF = new WSCurrencyField();
		dphZaklCF = new WSCurrencyField();
		dphCelkemCF = new WSCurrencyField();
		celkOsvCF = new WSCurrencyField();
		celkSnizCF = new WSCurrencyField();
		celkSniz2CF = new WSCurrencyField();
		celkZaklCF = new WSCurrencyField();
		celkCelkemCF = new WSCurrencyField();
		dphOsvLB = new WSLabel();
		dphSnizLB = new WSLabel();
		dphSniz2LB = new WSLabel();
		dphZaklLB = new WSLabel();
		celkemLB = new WSLabel();
		kcFaPN1 = new JPanel();
		bezDphLB1 = new WSLabel();
		dphLB1 = new WSLabel();
		vcetneDphLB1 = new WSLabel();
		osvCF1 = new WSCurrencyField();
		zklSnizCF1 = new WSCurrencyField();
		zklSniz2CF1 = new WSCurrencyField();
		zklZaklCF1 = new WSCurrencyField();
		zklCelkemCF1 = new WSCurrencyField();
		dphOsvCF1 = new WSCurrencyField();
		dphSnizCF1 = new WSCurrencyField();
		dphSniz2CF1 = new WSCurrencyField();
		dphZaklCF1 = new WSCurrencyField();
		dphCelkemCF1 = new WSCurrencyField();
		celkOsvCF1 = new WSCurrencyField();
		celkSnizCF1 = new WSCurrencyField();
		celkSniz2CF1 = new WSCurrencyField();
		celkZaklCF1 = new WSCurrencyField();
		celkCelkemCF1 = new WSCurrencyField();
		dphOsvLB1 = new WSLabel();
		dphSnizLB1 = new WSLabel();
		dphSniz2LB1 = new WSLabel();
		dphZaklLB1 = new WSLabel();
		celkemLB1 = new WSLabel();
		kcFaPN2 = new JPanel();
		bezDphLB2 = new WSLabel();
		dphLB2 = new WSLabel();
		vcetneDphLB2 = new WSLabel();
		osvCF2 = new WSCurrencyField();
		zklSnizCF2 = new WSCurrencyField();
		zklSniz2CF2 = new WSCurrencyField();
		zklZaklCF2 = new WSCurrencyField();
		zklCelkemCF2 = new WSCurrencyField();
		dphOsvCF2 = new WSCurrencyField();
		dphSnizCF2 = new WSCurrencyField();
		dphSniz2CF2 = new WSCurrencyField();
		dphZaklCF2 = new WSCurrencyField();
		dphCelkemCF2 = new WSCurrencyField();
		celkOsvCF2 = new WSCurrencyField();
		celkSnizCF2 = new WSCurrencyField();
		celkSniz2CF2 = new WSCurrencyField();
		celkZaklCF2 = new WSCurrencyField();
		celkCelkemCF2 = new WSCurrencyField();
		dphOsvLB2 = new WSLabel();
		dphSnizLB2 = new WSLabel();
		dphSniz2LB2 = new WSLabel();
		dphZaklLB2 = new WSLabel();
		celkemLB2 = new WSLabel();

		// Adds 5 px above and below the body and nothing at the sides.
		setBorder(BorderFactory.createEmptyBorder(5, 0, 5, 0));
		bodyPN.setName("ePanel");
		// With a null layout, bodyPN computes no preferred size from its children. The GroupLayout
		// below therefore supplies fixed sizes (404 wide, 370 high).
		bodyPN.setLayout(null);


		// The group panel also uses a null layout, so the grid coordinates below are relative to
		// its own origin, including the titled border.
		kcFaPN.setBorder(BorderFactory.createTitledBorder("Zaokrouhlovací rozdíl"));
		kcFaPN.setLayout(null);

		// Header cells start at y=10 and are 16 px tall, ending at y=26 where the first data row
		// begins. The three headers are 85, 85 and 90 px wide at x=95, 185 and 275, leaving a 5 px
		// gutter between them.
		bezDphLB.setHorizontalAlignment(SwingConstants.CENTER);
		bezDphLB.setText("Základ");
		bezDphLB.setName("celkemZakladLabel");
		kcFaPN.add(bezDphLB);
		bezDphLB.setBounds(95, 10, 85, 16);

		dphLB.setHorizontalAlignment(SwingConstants.CENTER);
		dphLB.setText("DPH");
		dphLB.setName("celkemDphLabel");
		kcFaPN.add(dphLB);
		dphLB.setBounds(185, 10, 85, 16);

		vcetneDphLB.setHorizontalAlignment(SwingConstants.CENTER);
		vcetneDphLB.setText("Včetně DPH");
		vcetneDphLB.setName("celkemVcetneDphLabel");
		kcFaPN.add(vcetneDphLB);
		vcetneDphLB.setBounds(275, 10, 90, 16);

		// Data rows start at y=26, 43, 60, 77 and 94, a step of 17 px, while each field is 18 px
		// tall. Adjacent rows therefore share one pixel.
		osvCF.setName("zaokrOsv");
		kcFaPN.add(osvCF);
		osvCF.setBounds(95, 26, 85, 18);

		// The Sniz2 row is placed above the Sniz row (y=43 vs y=60), even though it is declared
		// after it. The same order is used in all three groups.
		zklSniz2CF.setName("zaokrZklSniz2");
		kcFaPN.add(zklSniz2CF);
		zklSniz2CF.setBounds(95, 43, 85, 18);

		zklSnizCF.setName("zaokrZklSniz");
		kcFaPN.add(zklSnizCF);
		zklSnizCF.setBounds(95, 60, 85, 18);

		// Text is written with a comma decimal separator, the same format as the "0,00" values
		// used elsewhere in this method.
		zklZaklCF.setText("1000000,00");
		zklZaklCF.setName("zaokrZklZakl");
		kcFaPN.add(zklZaklCF);
		zklZaklCF.setBounds(95, 77, 85, 18);

		// The Celkem row's base and VAT cells are made read-only here. No other cell in the
		// "Základ" or "DPH" columns gets a setEditable call, apart from the 0 % VAT cell below.
		zklCelkemCF.setEditable(false);
		zklCelkemCF.setText("0,00");
		zklCelkemCF.setName("zaokrZklCelkem");
		kcFaPN.add(zklCelkemCF);
		zklCelkemCF.setBounds(95, 94, 85, 18);

		// The 0 % row's VAT cell is preset to 0,00 and is both non-editable and disabled. It is
		// the only cell with no setName call, so it cannot be matched by name.
		dphOsvCF.setEditable(false);
		dphOsvCF.setText("0,00");
		dphOsvCF.setEnabled(false);
		kcFaPN.add(dphOsvCF);
		dphOsvCF.setBounds(185, 26, 85, 18);

		dphSniz2CF.setName("zaokrDphSniz2");
		kcFaPN.add(dphSniz2CF);
		dphSniz2CF.setBounds(185, 43, 85, 18);

		dphSnizCF.setName("zaokrDphSniz");
		kcFaPN.add(dphSnizCF);
		dphSnizCF.setBounds(185, 60, 85, 18);

		dphZaklCF.setName("zaokrDphZakl");
		kcFaPN.add(dphZaklCF);
		dphZaklCF.setBounds(185, 77, 85, 18);

		dphCelkemCF.setEditable(false);
		dphCelkemCF.setText("0,00");
		dphCelkemCF.setName("zaokrDphCelkem");
		kcFaPN.add(dphCelkemCF);
		dphCelkemCF.setBounds(185, 94, 85, 18);

		// The "Včetně DPH" column is 90 px wide at x=275, so it ends at x=365, inside the 380 px
		// group width.
		celkOsvCF.setText("0,00");
		celkOsvCF.setName("zaokrOsv");
		kcFaPN.add(celkOsvCF);
		celkOsvCF.setBounds(275, 26, 90, 18);

		celkSniz2CF.setText("0,00");
		celkSniz2CF.setName("zaokrCelkSniz2");
		kcFaPN.add(celkSniz2CF);
		celkSniz2CF.setBounds(275, 43, 90, 18);

		celkSnizCF.setText("0,00");
		celkSnizCF.setName("zaokrCelkSniz");
		kcFaPN.add(celkSnizCF);
		celkSnizCF.setBounds(275, 60, 90, 18);

		celkZaklCF.setText("0,00");
		celkZaklCF.setName("zaokrCelkZakl");
		kcFaPN.add(celkZaklCF);
		celkZaklCF.setBounds(275, 77, 90, 18);

		celkCelkemCF.setText("0,00");
		celkCelkemCF.setName("zaokrCelkCelkem");
		kcFaPN.add(celkCelkemCF);
		celkCelkemCF.setBounds(275, 94, 90, 18);

		// Row labels occupy x=10 to 95 and use the same y positions and heights as the fields
		// beside them. "S %" appears on both the Sniz2 and Sniz rows.
		dphOsvLB.setText("0 %");
		dphOsvLB.setName("zaokrSzbDphOsvLabel");
		kcFaPN.add(dphOsvLB);
		dphOsvLB.setBounds(10, 26, 85, 18);

		dphSniz2LB.setText("S %");
		dphSniz2LB.setName("zaokrSzbDphSniz2Label");
		kcFaPN.add(dphSniz2LB);
		dphSniz2LB.setBounds(10, 43, 85, 18);

		dphSnizLB.setText("S %");
		dphSnizLB.setName("zaokrSzbDphSnizLabel");
		kcFaPN.add(dphSnizLB);
		dphSnizLB.setBounds(10, 60, 85, 18);

		dphZaklLB.setText("ZZ %");
		dphZaklLB.setName("zaokrSzbDphZaklLabel");
		kcFaPN.add(dphZaklLB);
		dphZaklLB.setBounds(10, 77, 85, 18);

		celkemLB.setText("Celkem");
		celkemLB.setName("zaokrCelkemLabel");
		kcFaPN.add(celkemLB);
		celkemLB.setBounds(10, 94, 85, 18);

		bodyPN.add(kcFaPN);
		// Second from the top: y=122 lies directly under group 2, which is 122 px tall and starts
		// at y=0.
		kcFaPN.setBounds(10, 122, 380, 122);

		// Same grid as the group above, with identical coordinates. Only the title and the
		// component-name prefix "celkem" differ.
		kcFaPN1.setBorder(BorderFactory.createTitledBorder("Požadované ceny"));
		kcFaPN1.setLayout(null);

		bezDphLB1.setHorizontalAlignment(SwingConstants.CENTER);
		bezDphLB1.setText("Základ");
		bezDphLB1.setName("celkemZakladLabel");
		kcFaPN1.add(bezDphLB1);
		bezDphLB1.setBounds(95, 10, 85, 16);

		dphLB1.setHorizontalAlignment(SwingConstants.CENTER);
		dphLB1.setText("DPH");
		dphLB1.setName("celkemDphLabel");
		kcFaPN1.add(dphLB1);
		dphLB1.setBounds(185, 10, 85, 16);

		vcetneDphLB1.setHorizontalAlignment(SwingConstants.CENTER);
		vcetneDphLB1.setText("Včetně DPH");
		vcetneDphLB1.setName("celkemVcetneDphLabel");
		kcFaPN1.add(vcetneDphLB1);
		vcetneDphLB1.setBounds(275, 10, 90, 16);

		// Names in this group use the "celkem" prefix, where the first group uses "zaokr" and the
		// third uses "pol".
		osvCF1.setName("celkemOsv");
		kcFaPN1.add(osvCF1);
		osvCF1.setBounds(95, 26, 85, 18);

		zklSniz2CF1.setName("celkemZklSniz2");
		kcFaPN1.add(zklSniz2CF1);
		zklSniz2CF1.setBounds(95, 43, 85, 18);

		zklSnizCF1.setName("celkemZklSniz");
		kcFaPN1.add(zklSnizCF1);
		zklSnizCF1.setBounds(95, 60, 85, 18);

		zklZaklCF1.setText("1000000,00");
		zklZaklCF1.setName("celkemZklZakl");
		kcFaPN1.add(zklZaklCF1);
		zklZaklCF1.setBounds(95, 77, 85, 18);

		zklCelkemCF1.setEditable(false);
		zklCelkemCF1.setText("0,00");
		zklCelkemCF1.setName("celkemZklCelkem");
		kcFaPN1.add(zklCelkemCF1);
		zklCelkemCF1.setBounds(95, 94, 85, 18);

		dphOsvCF1.setEditable(false);
		dphOsvCF1.setText("0,00");
		dphOsvCF1.setEnabled(false);
		kcFaPN1.add(dphOsvCF1);
		dphOsvCF1.setBounds(185, 26, 85, 18);

		dphSniz2CF1.setName("celkemDphSniz2");
		kcFaPN1.add(dphSniz2CF1);
		dphSniz2CF1.setBounds(185, 43, 85, 18);

		dphSnizCF1.setName("celkemDphSniz");
		kcFaPN1.add(dphSnizCF1);
		dphSnizCF1.setBounds(185, 60, 85, 18);

		dphZaklCF1.setName("celkemDphZakl");
		kcFaPN1.add(dphZaklCF1);
		dphZaklCF1.setBounds(185, 77, 85, 18);

		dphCelkemCF1.setEditable(false);
		dphCelkemCF1.setText("0,00");
		dphCelkemCF1.setName("celkemDphCelkem");
		kcFaPN1.add(dphCelkemCF1);
		dphCelkemCF1.setBounds(185, 94, 85, 18);

		celkOsvCF1.setText("0,00");
		celkOsvCF1.setName("celkemOsv");
		kcFaPN1.add(celkOsvCF1);
		celkOsvCF1.setBounds(275, 26, 90, 18);

		celkSniz2CF1.setText("0,00");
		celkSniz2CF1.setName("celkemCelkSniz2");
		kcFaPN1.add(celkSniz2CF1);
		celkSniz2CF1.setBounds(275, 43, 90, 18);

		celkSnizCF1.setText("0,00");
		celkSnizCF1.setName("celkemCelkSniz");
		kcFaPN1.add(celkSnizCF1);
		celkSnizCF1.setBounds(275, 60, 90, 18);

		celkZaklCF1.setText("0,00");
		celkZaklCF1.setName("celkemCelkZakl");
		kcFaPN1.add(celkZaklCF1);
		celkZaklCF1.setBounds(275, 77, 90, 18);

		celkCelkemCF1.setText("0,00");
		celkCelkemCF1.setName("celkemCelkCelkem");
		kcFaPN1.add(celkCelkemCF1);
		celkCelkemCF1.setBounds(275, 94, 90, 18);

		dphOsvLB1.setText("0 %");
		dphOsvLB1.setName("celkemSzbDphOsvLabel");
		kcFaPN1.add(dphOsvLB1);
		dphOsvLB1.setBounds(10, 26, 85, 18);

		dphSniz2LB1.setText("S %");
		dphSniz2LB1.setName("celkemSzbDphSniz2Label");
		kcFaPN1.add(dphSniz2LB1);
		dphSniz2LB1.setBounds(10, 43, 85, 18);

		dphSnizLB1.setText("S %");
		dphSnizLB1.setName("celkemSzbDphSnizLabel");
		kcFaPN1.add(dphSnizLB1);
		dphSnizLB1.setBounds(10, 60, 85, 18);

		dphZaklLB1.setText("ZZ %");
		dphZaklLB1.setName("celkemSzbDphZaklLabel");
		kcFaPN1.add(dphZaklLB1);
		dphZaklLB1.setBounds(10, 77, 85, 18);

		celkemLB1.setText("Celkem");
		celkemLB1.setName("celkemCelkemLabel");
		kcFaPN1.add(celkemLB1);
		celkemLB1.setBounds(10, 94, 85, 18);

		bodyPN.add(kcFaPN1);
		// Bottom slot: y=244 is 2×122. The three stacked groups therefore span 0 to 366 px, within
		// the 370 px height fixed below.
		kcFaPN1.setBounds(10, 244, 380, 122);

		// Third copy of the grid. Despite being built last, it is placed at the top of the body.
		kcFaPN2.setBorder(BorderFactory.createTitledBorder("Ceny z položek"));
		kcFaPN2.setLayout(null);

		bezDphLB2.setHorizontalAlignment(SwingConstants.CENTER);
		bezDphLB2.setText("Základ");
		bezDphLB2.setName("celkemZakladLabel");
		kcFaPN2.add(bezDphLB2);
		bezDphLB2.setBounds(95, 10, 85, 16);

		dphLB2.setHorizontalAlignment(SwingConstants.CENTER);
		dphLB2.setText("DPH");
		dphLB2.setName("celkemDphLabel");
		kcFaPN2.add(dphLB2);
		dphLB2.setBounds(185, 10, 85, 16);

		vcetneDphLB2.setHorizontalAlignment(SwingConstants.CENTER);
		vcetneDphLB2.setText("Včetně DPH");
		vcetneDphLB2.setName("celkemVcetneDphLabel");
		kcFaPN2.add(vcetneDphLB2);
		vcetneDphLB2.setBounds(275, 10, 90, 16);

		// Names in this group use the "pol" prefix.
		osvCF2.setName("polOsv");
		kcFaPN2.add(osvCF2);
		osvCF2.setBounds(95, 26, 85, 18);

		zklSniz2CF2.setName("polZklSniz2");
		kcFaPN2.add(zklSniz2CF2);
		zklSniz2CF2.setBounds(95, 43, 85, 18);

		zklSnizCF2.setName("polZklSniz");
		kcFaPN2.add(zklSnizCF2);
		zklSnizCF2.setBounds(95, 60, 85, 18);

		zklZaklCF2.setText("1000000,00");
		zklZaklCF2.setName("polZklZakl");
		kcFaPN2.add(zklZaklCF2);
		zklZaklCF2.setBounds(95, 77, 85, 18);

		zklCelkemCF2.setEditable(false);
		zklCelkemCF2.setText("0,00");
		zklCelkemCF2.setName("polZklCelkem");
		kcFaPN2.add(zklCelkemCF2);
		zklCelkemCF2.setBounds(95, 94, 85, 18);

		dphOsvCF2.setEditable(false);
		dphOsvCF2.setText("0,00");
		dphOsvCF2.setEnabled(false);
		kcFaPN2.add(dphOsvCF2);
		dphOsvCF2.setBounds(185, 26, 85, 18);

		dphSniz2CF2.setName("polDphSniz2");
		kcFaPN2.add(dphSniz2CF2);
		dphSniz2CF2.setBounds(185, 43, 85, 18);

		dphSnizCF2.setName("polDphSniz");
		kcFaPN2.add(dphSnizCF2);
		dphSnizCF2.setBounds(185, 60, 85, 18);

		dphZaklCF2.setName("polDphZakl");
		kcFaPN2.add(dphZaklCF2);
		dphZaklCF2.setBounds(185, 77, 85, 18);

		dphCelkemCF2.setEditable(false);
		dphCelkemCF2.setText("0,00");
		dphCelkemCF2.setName("polDphCelkem");
		kcFaPN2.add(dphCelkemCF2);
		dphCelkemCF2.setBounds(185, 94, 85, 18);

		celkOsvCF2.setText("0,00");
		celkOsvCF2.setName("polOsv");
		kcFaPN2.add(celkOsvCF2);
		celkOsvCF2.setBounds(275, 26, 90, 18);

		celkSniz2CF2.setText("0,00");
		celkSniz2CF2.setName("polCelkSniz2");
		kcFaPN2.add(celkSniz2CF2);
		celkSniz2CF2.setBounds(275, 43, 90, 18);

		celkSnizCF2.setText("0,00");
		celkSnizCF2.setName("polCelkSniz");
		kcFaPN2.add(celkSnizCF2);
		celkSnizCF2.setBounds(275, 60, 90, 18);

		celkZaklCF2.setText("0,00");
		celkZaklCF2.setName("polCelkZakl");
		kcFaPN2.add(celkZaklCF2);
		celkZaklCF2.setBounds(275, 77, 90, 18);

		celkCelkemCF2.setText("0,00");
		celkCelkemCF2.setName("polCelkCelkem");
		kcFaPN2.add(celkCelkemCF2);
		celkCelkemCF2.setBounds(275, 94, 90, 18);

		dphOsvLB2.setText("0 %");
		dphOsvLB2.setName("polSzbDphOsvLabel");
		kcFaPN2.add(dphOsvLB2);
		dphOsvLB2.setBounds(10, 26, 85, 18);

		dphSniz2LB2.setText("S %");
		dphSniz2LB2.setName("polSzbDphSniz2Label");
		kcFaPN2.add(dphSniz2LB2);
		dphSniz2LB2.setBounds(10, 43, 85, 18);

		dphSnizLB2.setText("S %");
		dphSnizLB2.setName("polSzbDphSnizLabel");
		kcFaPN2.add(dphSnizLB2);
		dphSnizLB2.setBounds(10, 60, 85, 18);

		dphZaklLB2.setText("ZZ %");
		dphZaklLB2.setName("polSzbDphZaklLabel");
		kcFaPN2.add(dphZaklLB2);
		dphZaklLB2.setBounds(10, 77, 85, 18);

		celkemLB2.setText("Celkem");
		celkemLB2.setName("polCelkemLabel");
		kcFaPN2.add(celkemLB2);
		celkemLB2.setBounds(10, 94, 85, 18);

		bodyPN.add(kcFaPN2);
		// y=0 puts this group first on screen. Its bounds can be set after add() because a null
		// layout never recomputes them.
		kcFaPN2.setBounds(10, 0, 380, 122);

		// GroupLayout on this panel manages only bodyPN. The grids inside keep their absolute
		// positions whatever size this panel gets.
		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		// Horizontally, bodyPN prefers 404 px and may stretch up to Short.MAX_VALUE, with a zero
		// gap after it. Wider windows widen the body but not the 380 px groups.
		layout.setHorizontalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(layout.createSequentialGroup()
				.addComponent(bodyPN, GroupLayout.DEFAULT_SIZE, 404, Short.MAX_VALUE)
				.addGap(0, 0, 0))
		);
		// Vertically, bodyPN has min, preferred and max all fixed at 370 px through
		// PREFERRED_SIZE. This panel's height therefore does not grow with its container.
		layout.setVerticalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addComponent(bodyPN, GroupLayout.PREFERRED_SIZE, 370, GroupLayout.PREFERRED_SIZE)
		);
	}
}

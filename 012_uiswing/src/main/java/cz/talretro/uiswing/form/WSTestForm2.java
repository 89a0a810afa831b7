/*
 * Builds a Swing window that lays out a set of labelled input fields and shows them; no listeners,
 * data loading or checks on input are attached anywhere in this class. The constructor calls
 * initComponents, which creates every component, gives each panel its own GroupLayout from the
 * swing-layout library, puts three panels into a tabbed pane, nests the header panels and the tab
 * pane in bodyPN, and finally packs the frame. The main method creates and shows the frame on the
 * event dispatch thread. Components are kept in private fields so other code in the class can
 * reach them; kontaktPN is the only component held in a local variable instead.
 */
package cz.talretro.uiswing.form;

import cz.talretro.uiswing.component.WSComboBox;
import cz.talretro.uiswing.component.WSComboDateField;
import cz.talretro.uiswing.component.WSComboVOField;
import cz.talretro.uiswing.component.WSIntegerField;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSTabbedPane;
import cz.talretro.uiswing.component.WSTextArea;
import cz.talretro.uiswing.component.WSTextField;

import java.awt.EventQueue;

import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * A JFrame whose only state is the component fields listed at the end of the class; besides the
 * constructor, initComponents and main it has only the anonymous Runnable inside main.
 */
public class WSTestForm2 extends JFrame {

    /** Creates new form WSTestForm2 */
    public WSTestForm2() {
        // All construction happens here, so when the constructor returns the frame is built and
        // packed to size but still hidden; a caller must call setVisible(true) itself, as main
        // does.
        initComponents();
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {

        // Every component is instantiated before any layout is built, because the group
        // definitions below pass these references into GroupLayout and later panels nest earlier
        // ones: adresaPN and kontaktPN go into zaklInfoPN, and the three tab panels go into
        // specTabPane.
        bodyPN = new JPanel();
        specTabPane = new WSTabbedPane();
        zaklInfoPN = new JPanel();
        adresaPN = new JPanel();
        uliceTF = new WSTextField();
        uliceLB = new WSLabel();
        pscLB = new WSLabel();
        pscTF = new WSTextField();
        mestoLB = new WSLabel();
        mestoTF = new WSTextField();
        nazevStatuTF = new WSTextField();
        statCTF = new WSComboVOField();
        statLB = new WSLabel();
        statCB = new WSComboBox();
        // kontaktPN is a local variable rather than a field, so once initComponents returns it is
        // reachable only as a child of zaklInfoPN; the labels and text fields inside it are still
        // kept as fields.
        JPanel kontaktPN = new JPanel();
        emailTF = new WSTextField();
        wwwTF = new WSTextField();
        faxTF = new WSTextField();
        mobilTF = new WSTextField();
        telefonTF = new WSTextField();
        telefonLB = new WSLabel();
        mobilLB = new WSLabel();
        faxLB = new WSLabel();
        emailLB = new WSLabel();
        wwwLB = new WSLabel();
        poznamkyPN = new JPanel();
        poznamTA = new WSTextArea();
        poznamLB = new WSLabel();
        popisTF = new WSTextField();
        popisLB = new WSLabel();
        spravaPN = new JPanel();
        spravaLevyPN = new JPanel();
        nazevaLB = new WSLabel();
        nazevaTF = new WSTextField();
        nazevbLB = new WSLabel();
        nazevcLB = new WSLabel();
        nazevcTF = new WSTextField();
        nazevbTF = new WSTextField();
        platiDoCDF = new WSComboDateField();
        platiOdCDF = new WSComboDateField();
        platiOdLB = new WSLabel();
        platiDoLB = new WSLabel();
        spravaPravyPN = new JPanel();
        hlavniLevyPN = new JPanel();
        kodLB = new WSLabel();
        kodTF = new WSTextField();
        nazevLB = new WSLabel();
        nazevTF = new WSTextField();
        idIF = new WSIntegerField();
        hlavniPravyPN = new JPanel();
        eanKodTF = new WSTextField();
        eanKodLB = new WSLabel();

        // EXIT_ON_CLOSE ends the whole JVM when this window is closed. That fits running it from
        // main as a standalone program, but it would also end any other application that opened
        // this frame.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        // bodyPN is the single child of the content pane, so its 550 by 235 minimum and preferred
        // sizes feed into pack() below; the name set here is a Component name and is not drawn on
        // screen.
        bodyPN.setMinimumSize(new java.awt.Dimension(550, 235));
        bodyPN.setName("ePanel");
        bodyPN.setPreferredSize(new java.awt.Dimension(550, 235));

        uliceLB.setText("Ulice: ");

        pscLB.setText("PSČ: ");

        mestoLB.setText("Město: ");

        // nazevStatuTF is made read-only, and nothing in this class writes text into it, so it
        // stays empty unless other code fills it.
        nazevStatuTF.setEditable(false);

        statLB.setText("Stát: ");

        // Each panel gets its own GroupLayout bound to that panel. The horizontal and vertical
        // groups must together place every child, because GroupLayout requires each component to
        // appear in both dimensions and fails at layout time when one is missing from either
        // group.
        org.jdesktop.layout.GroupLayout adresaPNLayout = new org.jdesktop.layout.GroupLayout(adresaPN);
        adresaPN.setLayout(adresaPNLayout);
        // Horizontally adresaPN is four rows in a parallel group. add(c, PREFERRED_SIZE, n,
        // PREFERRED_SIZE) pins a component at n pixels, while add(c, DEFAULT_SIZE, n,
        // Short.MAX_VALUE) prefers n but absorbs extra width. The first-column labels are all 70
        // wide, so fields start at x = 70. The last row opens with a fixed 140 gap, which equals
        // 70 + 60 + 10 in the row above, so statCB lines up under nazevStatuTF. The trailing 10
        // gap keeps a right margin.
        adresaPNLayout.setHorizontalGroup(
            adresaPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(adresaPNLayout.createSequentialGroup()
                .add(adresaPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(adresaPNLayout.createSequentialGroup()
                        .add(uliceLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 70, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .add(uliceTF, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 200, Short.MAX_VALUE))
                    .add(adresaPNLayout.createSequentialGroup()
                        .add(pscLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 70, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .add(pscTF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 50, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .add(mestoLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 50, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .add(mestoTF, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 100, Short.MAX_VALUE))
                    .add(adresaPNLayout.createSequentialGroup()
                        .add(statLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 70, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .add(statCTF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 60, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .add(10, 10, 10)
                        .add(nazevStatuTF, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 130, Short.MAX_VALUE))
                    .add(adresaPNLayout.createSequentialGroup()
                        .add(140, 140, 140)
                        .add(statCB, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 130, Short.MAX_VALUE)))
                .add(10, 10, 10))
        );
        // Vertically the rows follow one another with no gap, except a fixed 10-pixel gap before
        // the statLB row. statCB is its own step after that row, so it sits directly below statCTF
        // and nazevStatuTF. Every component is pinned to its preferred height, so any extra height
        // is left empty at the bottom.
        adresaPNLayout.setVerticalGroup(
            adresaPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(adresaPNLayout.createSequentialGroup()
                .add(adresaPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(uliceLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(uliceTF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .add(adresaPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(pscLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(pscTF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(mestoLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(mestoTF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .add(10, 10, 10)
                .add(adresaPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(statLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(statCTF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(nazevStatuTF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .add(statCB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
        );

        kontaktPN.setPreferredSize(new java.awt.Dimension(0, 150));

        telefonLB.setText("Telefon: ");

        mobilLB.setText("Mobil: ");

        faxLB.setText("Fax: ");

        emailLB.setText("Email: ");

        wwwLB.setText("Www: ");

        // kontaktPN repeats one pattern for five rows: a label fixed at 90 pixels followed by a
        // field preferring 140 and stretching to the right. With the trailing 10 gap each row
        // prefers 90 + 140 + 10 = 240, matching the 240 width given to kontaktPN inside
        // zaklInfoPN.
        org.jdesktop.layout.GroupLayout kontaktPNLayout = new org.jdesktop.layout.GroupLayout(kontaktPN);
        kontaktPN.setLayout(kontaktPNLayout);
        kontaktPNLayout.setHorizontalGroup(
            kontaktPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(kontaktPNLayout.createSequentialGroup()
                .add(kontaktPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(kontaktPNLayout.createSequentialGroup()
                        .add(telefonLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 90, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .add(telefonTF, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 140, Short.MAX_VALUE))
                    .add(kontaktPNLayout.createSequentialGroup()
                        .add(mobilLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 90, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .add(mobilTF, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 140, Short.MAX_VALUE))
                    .add(kontaktPNLayout.createSequentialGroup()
                        .add(faxLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 90, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .add(faxTF, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 140, Short.MAX_VALUE))
                    .add(kontaktPNLayout.createSequentialGroup()
                        .add(emailLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 90, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .add(emailTF, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 140, Short.MAX_VALUE))
                    .add(kontaktPNLayout.createSequentialGroup()
                        .add(wwwLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 90, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .add(wwwTF, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 140, Short.MAX_VALUE)))
                .add(10, 10, 10))
        );
        // The five contact rows stack with no gaps and keep their preferred heights. Adding or
        // removing a row means changing both this group and the horizontal group above, or
        // GroupLayout will reject the component that is placed in only one of them.
        kontaktPNLayout.setVerticalGroup(
            kontaktPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(kontaktPNLayout.createSequentialGroup()
                .add(kontaktPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(telefonLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(telefonTF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .add(kontaktPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(mobilLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(mobilTF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .add(kontaktPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(faxLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(faxTF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .add(kontaktPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(emailLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(emailTF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .add(kontaktPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(wwwLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(wwwTF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
        );

        org.jdesktop.layout.GroupLayout zaklInfoPNLayout = new org.jdesktop.layout.GroupLayout(zaklInfoPN);
        zaklInfoPN.setLayout(zaklInfoPNLayout);
        // zaklInfoPN puts adresaPN and kontaktPN side by side. Both may grow, so extra width is
        // shared between them, and a fixed 25-pixel gap keeps the right edge clear.
        zaklInfoPNLayout.setHorizontalGroup(
            zaklInfoPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(zaklInfoPNLayout.createSequentialGroup()
                .add(adresaPN, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(kontaktPN, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 240, Short.MAX_VALUE)
                .add(25, 25, 25))
        );
        // Both subpanels prefer 110 pixels of height and may grow. Fixed gaps of 10 above and 29
        // below frame them, the same margins spravaPN uses, so the first and third tabs line up
        // alike.
        zaklInfoPNLayout.setVerticalGroup(
            zaklInfoPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(zaklInfoPNLayout.createSequentialGroup()
                .add(10, 10, 10)
                .add(zaklInfoPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(adresaPN, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 110, Short.MAX_VALUE)
                    .add(kontaktPN, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 110, Short.MAX_VALUE))
                .add(29, 29, 29))
        );

        // Tabs appear in the order they are added: this one at index 0, poznamkyPN at index 1 and
        // spravaPN at index 2. Any code that selects a tab by index depends on this order.
        specTabPane.addTab("Zákl. informace", zaklInfoPN);

        poznamLB.setText("Poznámka: ");

        popisLB.setText("Popis: ");

        org.jdesktop.layout.GroupLayout poznamkyPNLayout = new org.jdesktop.layout.GroupLayout(poznamkyPN);
        poznamkyPN.setLayout(poznamkyPNLayout);
        // Both rows use a 100-pixel label column and a content column that prefers 410 and
        // stretches. Adding the 35 trailing gap gives the panel a preferred width of 100 + 410 +
        // 35 = 545.
        poznamkyPNLayout.setHorizontalGroup(
            poznamkyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(poznamkyPNLayout.createSequentialGroup()
                .add(poznamkyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(poznamkyPNLayout.createSequentialGroup()
                        .add(popisLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 100, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .add(popisTF, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 410, Short.MAX_VALUE))
                    .add(poznamkyPNLayout.createSequentialGroup()
                        .add(poznamLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 100, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .add(poznamTA, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 410, Short.MAX_VALUE)))
                .add(35, 35, 35))
        );
        // poznamTA is the only component in this vertical group with a maximum of Short.MAX_VALUE,
        // so it takes all extra height in the tab. popisTF keeps its preferred height, and the
        // rows sit between a top gap of 10 and a bottom gap of 39.
        poznamkyPNLayout.setVerticalGroup(
            poznamkyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(poznamkyPNLayout.createSequentialGroup()
                .add(10, 10, 10)
                .add(poznamkyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(popisLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(popisTF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .add(poznamkyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(poznamLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(poznamTA, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .add(39, 39, 39))
        );

        specTabPane.addTab("Poznámky", poznamkyPN);

        // Like bodyPN, spravaPN gets a component name, which is not rendered on screen.
        spravaPN.setName("spravaPanel");

        nazevaLB.setText("Název A: ");

        nazevbLB.setText("Název B: ");

        nazevcLB.setText("Název C: ");

        platiOdLB.setText("Platnost od: ");

        platiDoLB.setText("Platnost do: ");

        org.jdesktop.layout.GroupLayout spravaLevyPNLayout = new org.jdesktop.layout.GroupLayout(spravaLevyPN);
        spravaLevyPN.setLayout(spravaLevyPNLayout);
        // The three name rows use a 100-pixel label, a field preferring 220 that grows, and a 20
        // gap, so each prefers 340. The date rows end in a fixed 150 gap instead. At a panel width
        // of 340, each date field therefore gets 340 - 100 - 150 = 90 pixels; if a date field's
        // own preferred width is larger, its row and the whole panel widen with it.
        spravaLevyPNLayout.setHorizontalGroup(
            spravaLevyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(spravaLevyPNLayout.createSequentialGroup()
                .add(nazevaLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 100, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(nazevaTF, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 220, Short.MAX_VALUE)
                .add(20, 20, 20))
            .add(spravaLevyPNLayout.createSequentialGroup()
                .add(nazevbLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 100, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(nazevbTF, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 220, Short.MAX_VALUE)
                .add(20, 20, 20))
            .add(spravaLevyPNLayout.createSequentialGroup()
                .add(nazevcLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 100, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(nazevcTF, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 220, Short.MAX_VALUE)
                .add(20, 20, 20))
            .add(spravaLevyPNLayout.createSequentialGroup()
                .add(platiOdLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 100, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(platiOdCDF, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(150, 150, 150))
            .add(spravaLevyPNLayout.createSequentialGroup()
                .add(platiDoLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 100, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(platiDoCDF, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(150, 150, 150))
        );
        // Vertically the three name rows stack without gaps, a fixed 10 gap separates them from
        // the two date rows, and every component stays at its preferred height.
        spravaLevyPNLayout.setVerticalGroup(
            spravaLevyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(spravaLevyPNLayout.createSequentialGroup()
                .add(spravaLevyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(nazevaLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(nazevaTF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .add(spravaLevyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(nazevbLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(nazevbTF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .add(spravaLevyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(nazevcLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(nazevcTF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .add(10, 10, 10)
                .add(spravaLevyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(platiOdLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(platiOdCDF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .add(spravaLevyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(platiDoLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(platiDoCDF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
        );

        // spravaPravyPN has no children. Its layout is only a gap: horizontally it has minimum 0,
        // preference 180 and no upper limit, and vertically it prefers 110. It therefore fills the
        // right side of spravaPN with empty space that can shrink to nothing.
        org.jdesktop.layout.GroupLayout spravaPravyPNLayout = new org.jdesktop.layout.GroupLayout(spravaPravyPN);
        spravaPravyPN.setLayout(spravaPravyPNLayout);
        spravaPravyPNLayout.setHorizontalGroup(
            spravaPravyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(0, 180, Short.MAX_VALUE)
        );
        spravaPravyPNLayout.setVerticalGroup(
            spravaPravyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(0, 110, Short.MAX_VALUE)
        );

        org.jdesktop.layout.GroupLayout spravaPNLayout = new org.jdesktop.layout.GroupLayout(spravaPN);
        spravaPN.setLayout(spravaPNLayout);
        // spravaLevyPN and spravaPravyPN share the width, and a 25 gap closes the row on the
        // right, the same right margin that zaklInfoPN uses.
        spravaPNLayout.setHorizontalGroup(
            spravaPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(spravaPNLayout.createSequentialGroup()
                .add(spravaLevyPN, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(spravaPravyPN, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(25, 25, 25))
        );
        spravaPNLayout.setVerticalGroup(
            spravaPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(spravaPNLayout.createSequentialGroup()
                .add(10, 10, 10)
                .add(spravaPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(spravaLevyPN, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(spravaPravyPN, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .add(29, 29, 29))
        );

        // spravaPN becomes the third and last tab, at index 2.
        specTabPane.addTab("Správa", spravaPN);

        kodLB.setText("Kód: ");

        nazevLB.setText("Název: ");

        // idIF is made read-only; it sits to the right of kodTF, and nothing in this class gives
        // it a value.
        idIF.setEditable(false);

        org.jdesktop.layout.GroupLayout hlavniLevyPNLayout = new org.jdesktop.layout.GroupLayout(hlavniLevyPN);
        hlavniLevyPN.setLayout(hlavniLevyPNLayout);
        // Both header rows prefer the same width: 80 + 90 + 90 + 40 = 300 for the kodTF row and 80
        // + 220 = 300 for the nazevTF row. At preferred size, idIF therefore ends exactly where
        // nazevTF ends. The fixed 90 gap and the 40-pixel idIF never stretch, so extra width goes
        // to kodTF and nazevTF. A trailing 20 gap follows.
        hlavniLevyPNLayout.setHorizontalGroup(
            hlavniLevyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(hlavniLevyPNLayout.createSequentialGroup()
                .add(hlavniLevyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(hlavniLevyPNLayout.createSequentialGroup()
                        .add(kodLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 80, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .add(kodTF, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 90, Short.MAX_VALUE)
                        .add(90, 90, 90)
                        .add(idIF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 40, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                    .add(hlavniLevyPNLayout.createSequentialGroup()
                        .add(nazevLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 80, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .add(nazevTF, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 220, Short.MAX_VALUE)))
                .add(20, 20, 20))
        );
        // The 20-pixel top gap is larger than the 10 in hlavniPravyPN. Because both panels are
        // top-aligned in bodyPN, the kodTF row starts 10 pixels lower than the eanKodTF row beside
        // it.
        hlavniLevyPNLayout.setVerticalGroup(
            hlavniLevyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(hlavniLevyPNLayout.createSequentialGroup()
                .add(20, 20, 20)
                .add(hlavniLevyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(kodLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(kodTF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(idIF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .add(hlavniLevyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(nazevLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(nazevTF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
        );

        eanKodLB.setText("EAN Kód: ");

        org.jdesktop.layout.GroupLayout hlavniPravyPNLayout = new org.jdesktop.layout.GroupLayout(hlavniPravyPN);
        hlavniPravyPN.setLayout(hlavniPravyPNLayout);
        // The eanKodLB row has a 90-pixel label and a field preferring 120 that grows, followed by
        // a 20 gap, for a preferred width of 230.
        hlavniPravyPNLayout.setHorizontalGroup(
            hlavniPravyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(hlavniPravyPNLayout.createSequentialGroup()
                .add(eanKodLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 90, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(eanKodTF, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 120, Short.MAX_VALUE)
                .add(20, 20, 20))
        );
        // Only a 10 top gap and the single row are placed here. bodyPN pins this panel to a height
        // of 60, so any height beyond the row stays empty below it.
        hlavniPravyPNLayout.setVerticalGroup(
            hlavniPravyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(hlavniPravyPNLayout.createSequentialGroup()
                .add(10, 10, 10)
                .add(hlavniPravyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(eanKodLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(eanKodTF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
        );

        org.jdesktop.layout.GroupLayout bodyPNLayout = new org.jdesktop.layout.GroupLayout(bodyPN);
        bodyPN.setLayout(bodyPNLayout);
        // bodyPN has two horizontal rows in a parallel group. The first is the header, with
        // hlavniLevyPN and hlavniPravyPN sharing the width and a 20 gap. The second is the tab
        // pane after a fixed 10 indent, preferring 550 and ending with the default container gap.
        // The wider of the two rows sets the panel's preferred width.
        bodyPNLayout.setHorizontalGroup(
            bodyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(bodyPNLayout.createSequentialGroup()
                .add(hlavniLevyPN, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(hlavniPravyPN, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(20, 20, 20))
            .add(bodyPNLayout.createSequentialGroup()
                .add(10, 10, 10)
                .add(specTabPane, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 550, Short.MAX_VALUE)
                .addContainerGap())
        );
        // The false argument makes the header group non-resizable, so the header keeps its
        // preferred height: the taller of hlavniLevyPN's own preferred height and the 60 given to
        // hlavniPravyPN. A related-component gap follows, then the tab pane, which prefers 159 and
        // stretches. All extra window height therefore goes to specTabPane, and a fixed 13 closes
        // the bottom.
        bodyPNLayout.setVerticalGroup(
            bodyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(bodyPNLayout.createSequentialGroup()
                .add(bodyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                    .add(hlavniLevyPN, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(hlavniPravyPN, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 60, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(specTabPane, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 159, Short.MAX_VALUE)
                .add(13, 13, 13))
        );

        // A JFrame content pane uses BorderLayout by default, so placing bodyPN at CENTER makes it
        // fill the frame's whole client area as the window resizes.
        getContentPane().add(bodyPN, java.awt.BorderLayout.CENTER);

        // pack() must come after bodyPN is added, because it sizes the frame from the preferred
        // size of what the content pane holds; calling it earlier would size an empty frame.
        pack();
    }




    /** Uspusti tridu v samostatne aplikaci.
     * @param args command line parameters
     */
    public static void main(String[] args) {
        // Construction and display are posted to the event dispatch thread, because Swing
        // components must be created and used on that thread; main itself returns right away.
        EventQueue.invokeLater(new Runnable() {
            /** Vytvori a zviditelni formular.
             */
            @Override
            public void run() {
                // The frame is made visible only after the constructor has built and packed it, so
                // it opens at its packed size.
                new WSTestForm2().setVisible(true);
            }
        });
    }
    /**
     * Each field below is assigned exactly once, in initComponents, and is not reassigned anywhere
     * in the class; kontaktPN has no field of its own.
     */
    private JPanel adresaPN;
    private JPanel bodyPN;
    private WSLabel eanKodLB;
    private WSTextField eanKodTF;
    private WSLabel emailLB;
    private WSTextField emailTF;
    private WSLabel faxLB;
    private WSTextField faxTF;
    private JPanel hlavniLevyPN;
    private JPanel hlavniPravyPN;
    /**
     * idIF is the only integer field in the form, and initComponents makes it read-only.
     */
    private WSIntegerField idIF;
    private WSLabel kodLB;
    private WSTextField kodTF;
    private WSLabel mestoLB;
    private WSTextField mestoTF;
    private WSLabel mobilLB;
    private WSTextField mobilTF;
    private WSLabel nazevLB;
    private WSTextField nazevStatuTF;
    private WSTextField nazevTF;
    private WSLabel nazevaLB;
    private WSTextField nazevaTF;
    private WSLabel nazevbLB;
    private WSTextField nazevbTF;
    private WSLabel nazevcLB;
    private WSTextField nazevcTF;
    private WSComboDateField platiDoCDF;
    private WSLabel platiDoLB;
    private WSComboDateField platiOdCDF;
    private WSLabel platiOdLB;
    private WSLabel popisLB;
    private WSTextField popisTF;
    private WSLabel poznamLB;
    private WSTextArea poznamTA;
    private JPanel poznamkyPN;
    private WSLabel pscLB;
    private WSTextField pscTF;
    /**
     * specTabPane holds the zaklInfoPN, poznamkyPN and spravaPN tabs, in that order.
     */
    private WSTabbedPane specTabPane;
    private JPanel spravaLevyPN;
    private JPanel spravaPN;
    private JPanel spravaPravyPN;
    /**
     * statCB and statCTF both sit in adresaPN next to statLB; statCB is on its own row, below
     * nazevStatuTF.
     */
    private WSComboBox statCB;
    private WSComboVOField statCTF;
    private WSLabel statLB;
    private WSLabel telefonLB;
    private WSTextField telefonTF;
    private WSLabel uliceLB;
    private WSTextField uliceTF;
    private WSLabel wwwLB;
    private WSTextField wwwTF;
    private JPanel zaklInfoPN;
}

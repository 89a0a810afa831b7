/*
 * Builds and shows a Swing window: a header strip with code, name, a read-only id and an EAN code
 * sits above a tabbed pane with three tabs for address and contact, notes, and administration
 * names and validity dates. The constructor runs initComponents, which creates every widget first,
 * then sets label texts and a few flags, then gives each panel a GroupLayout from the inside out.
 * Inner panels are laid out before the outer layouts that place them, and each tab panel is added
 * to specTabPane before bodyPN's layout places the tab pane. main creates the frame on the event
 * dispatch thread and shows it; the class itself reads and writes no field values.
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

import java.awt.Dimension;
import java.awt.EventQueue;

import javax.swing.JFrame;
import javax.swing.JPanel;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

/**
 * A top-level window whose only state is the widgets below; each field is assigned once in
 * initComponents and never replaced afterwards.
 */
public class WSTestForm3 extends JFrame {

    /**
     * Left half of the first tab; it holds the street, postal-code/city and state rows.
     */
    private JPanel adresaPN;
    /**
     * Root panel of the whole form; it is the only component added directly to the frame's content
     * pane.
     */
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
     * Integer field placed at the end of the code row; it is made non-editable, so it only shows a
     * value set from code.
     */
    private WSIntegerField idIF;
    private WSLabel kodLB;
    private WSTextField kodTF;
    /**
     * Right half of the first tab, with five label/field rows stacked without gaps.
     */
    private JPanel kontaktPN;
    private WSLabel mestoLB;
    private WSTextField mestoTF;
    private WSLabel mobilLB;
    private WSTextField mobilTF;
    private WSLabel nazevLB;
    /**
     * Read-only text field on the same row as statCTF, to its right after a 10 px gap.
     */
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
    /**
     * The one component in the notes tab that takes spare vertical space, because its vertical
     * maximum is Short.MAX_VALUE.
     */
    private WSTextArea poznamTA;
    private JPanel poznamkyPN;
    private WSLabel pscLB;
    private WSTextField pscTF;
    /**
     * Holds the three tab panels; tab index follows the order of the addTab calls (0 basic info, 1
     * notes, 2 administration).
     */
    private WSTabbedPane specTabPane;
    /**
     * Left half of the administration tab, with three name rows and two date rows.
     */
    private JPanel spravaLevyPN;
    private JPanel spravaPN;
    /**
     * Right half of the administration tab; it contains no widgets and only reserves space through
     * its layout.
     */
    private JPanel spravaPravyPN;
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

    /**
     * Leaves the frame packed but hidden; the caller must call setVisible, as main does.
     */
    public WSTestForm3() {
        initComponents();
    }

    /**
     * Every component is constructed before any layout code runs, because the GroupLayout calls
     * below take the fields directly and a field still null at that point would break the layout.
     * Calling this a second time would build a new tree and add a second bodyPN to the content
     * pane.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        this.bodyPN = new JPanel();
        this.specTabPane = new WSTabbedPane();
        this.zaklInfoPN = new JPanel();
        this.adresaPN = new JPanel();
        this.uliceTF = new WSTextField();
        this.uliceLB = new WSLabel();
        this.pscLB = new WSLabel();
        this.pscTF = new WSTextField();
        this.mestoLB = new WSLabel();
        this.mestoTF = new WSTextField();
        this.nazevStatuTF = new WSTextField();
        this.statCTF = new WSComboVOField();
        this.statLB = new WSLabel();
        this.statCB = new WSComboBox();
        this.kontaktPN = new JPanel();
        this.emailTF = new WSTextField();
        this.wwwTF = new WSTextField();
        this.faxTF = new WSTextField();
        this.mobilTF = new WSTextField();
        this.telefonTF = new WSTextField();
        this.telefonLB = new WSLabel();
        this.mobilLB = new WSLabel();
        this.faxLB = new WSLabel();
        this.emailLB = new WSLabel();
        this.wwwLB = new WSLabel();
        this.poznamkyPN = new JPanel();
        this.poznamTA = new WSTextArea();
        this.poznamLB = new WSLabel();
        this.popisTF = new WSTextField();
        this.popisLB = new WSLabel();
        this.spravaPN = new JPanel();
        this.spravaLevyPN = new JPanel();
        this.nazevaLB = new WSLabel();
        this.nazevaTF = new WSTextField();
        this.nazevbLB = new WSLabel();
        this.nazevcLB = new WSLabel();
        this.nazevcTF = new WSTextField();
        this.nazevbTF = new WSTextField();
        this.platiDoCDF = new WSComboDateField();
        this.platiOdCDF = new WSComboDateField();
        this.platiOdLB = new WSLabel();
        this.platiDoLB = new WSLabel();
        this.spravaPravyPN = new JPanel();
        this.hlavniLevyPN = new JPanel();
        this.kodLB = new WSLabel();
        this.kodTF = new WSTextField();
        this.nazevLB = new WSLabel();
        this.nazevTF = new WSTextField();
        this.idIF = new WSIntegerField();
        this.hlavniPravyPN = new JPanel();
        this.eanKodTF = new WSTextField();
        this.eanKodLB = new WSLabel();

        // Closing this window ends the whole process through System.exit, not just disposes the
        // frame.
        this.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

        // Setting the preferred size explicitly makes bodyPN report 550x235 instead of the size
        // its GroupLayout would compute, and that is the size pack() works from.
        this.bodyPN.setMinimumSize(new Dimension(550, 235));
        // The component name is an identifier, not visible text; the NOI18N marker keeps it out of
        // translation.
        this.bodyPN.setName("ePanel"); // NOI18N
        this.bodyPN.setPreferredSize(new Dimension(550, 235));

        this.uliceLB.setText("Ulice: ");

        this.pscLB.setText("PSČ: ");

        this.mestoLB.setText("Město: ");

        // The user cannot type into this field; only code can change its text.
        this.nazevStatuTF.setEditable(false);

        this.statLB.setText("Stát: ");

        // Four rows share one parallel group, and each row starts with a fixed 70 px label so the
        // field columns line up. At preferred size every row is 270 px wide: 70+200 for street,
        // 70+50+50+100 for postal code and city, 70+60+10+130 for state, and 140+130 for statCB.
        // The leading 140 px gap equals 70+60+10, so statCB starts exactly under nazevStatuTF. The
        // trailing 10 px gap brings the panel to 280.
        final GroupLayout adresaPNLayout = new GroupLayout(this.adresaPN);
        this.adresaPN.setLayout(adresaPNLayout);
        adresaPNLayout.setHorizontalGroup(
            adresaPNLayout.createParallelGroup(GroupLayout.LEADING)
            .add(adresaPNLayout.createSequentialGroup()
                .add(
                    adresaPNLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(adresaPNLayout.createSequentialGroup()
                        .add(this.uliceLB, GroupLayout.PREFERRED_SIZE, 70, GroupLayout.PREFERRED_SIZE)
                        .add(this.uliceTF, GroupLayout.DEFAULT_SIZE, 200, Short.MAX_VALUE))
                    .add(adresaPNLayout.createSequentialGroup()
                        .add(this.pscLB, GroupLayout.PREFERRED_SIZE, 70, GroupLayout.PREFERRED_SIZE)
                        .add(this.pscTF, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE)
                        .add(this.mestoLB, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE)
                        .add(this.mestoTF, GroupLayout.DEFAULT_SIZE, 100, Short.MAX_VALUE))
                    .add(adresaPNLayout.createSequentialGroup()
                        .add(this.statLB, GroupLayout.PREFERRED_SIZE, 70, GroupLayout.PREFERRED_SIZE)
                        .add(this.statCTF, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
                        .add(10, 10, 10)
                        .add(this.nazevStatuTF, GroupLayout.DEFAULT_SIZE, 130, Short.MAX_VALUE))
                    .add(adresaPNLayout.createSequentialGroup()
                        .add(140, 140, 140)
                        .add(this.statCB, GroupLayout.DEFAULT_SIZE, 130, Short.MAX_VALUE)))
                .add(10, 10, 10))
        );
        // Each row is held at its components' preferred heights. Only the state row gets a 10 px
        // gap above it, and statCB follows directly below that row with no gap.
        adresaPNLayout.setVerticalGroup(
            adresaPNLayout.createParallelGroup(GroupLayout.LEADING)
            .add(adresaPNLayout.createSequentialGroup()
                .add(
                    adresaPNLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(this.uliceLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(this.uliceTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .add(
                    adresaPNLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(this.pscLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(this.pscTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(this.mestoLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(this.mestoTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .add(10, 10, 10)
                .add(
                    adresaPNLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(this.statLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(this.statCTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(this.nazevStatuTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .add(this.statCB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );

        this.kontaktPN.setPreferredSize(new Dimension(0, 150));

        this.telefonLB.setText("Telefon: ");

        this.mobilLB.setText("Mobil: ");

        this.faxLB.setText("Fax: ");

        this.emailLB.setText("Email: ");

        this.wwwLB.setText("Www: ");

        // All five rows use a 90 px label and a field with preferred width 140 that can grow;
        // 90+140 plus the trailing 10 px gap gives 240, the same width zaklInfoPN asks for this
        // panel.
        final GroupLayout kontaktPNLayout = new GroupLayout(this.kontaktPN);
        this.kontaktPN.setLayout(kontaktPNLayout);
        kontaktPNLayout.setHorizontalGroup(
            kontaktPNLayout.createParallelGroup(GroupLayout.LEADING)
            .add(kontaktPNLayout.createSequentialGroup()
                .add(
                    kontaktPNLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(kontaktPNLayout.createSequentialGroup()
                        .add(this.telefonLB, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
                        .add(this.telefonTF, GroupLayout.DEFAULT_SIZE, 140, Short.MAX_VALUE))
                    .add(kontaktPNLayout.createSequentialGroup()
                        .add(this.mobilLB, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
                        .add(this.mobilTF, GroupLayout.DEFAULT_SIZE, 140, Short.MAX_VALUE))
                    .add(kontaktPNLayout.createSequentialGroup()
                        .add(this.faxLB, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
                        .add(this.faxTF, GroupLayout.DEFAULT_SIZE, 140, Short.MAX_VALUE))
                    .add(kontaktPNLayout.createSequentialGroup()
                        .add(this.emailLB, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
                        .add(this.emailTF, GroupLayout.DEFAULT_SIZE, 140, Short.MAX_VALUE))
                    .add(kontaktPNLayout.createSequentialGroup()
                        .add(this.wwwLB, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
                        .add(this.wwwTF, GroupLayout.DEFAULT_SIZE, 140, Short.MAX_VALUE)))
                .add(10, 10, 10))
        );
        // The rows sit directly on top of each other with no gaps; every label and field keeps its
        // preferred height.
        kontaktPNLayout.setVerticalGroup(
            kontaktPNLayout.createParallelGroup(GroupLayout.LEADING)
            .add(kontaktPNLayout.createSequentialGroup()
                .add(
                    kontaktPNLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(this.telefonLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(this.telefonTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .add(
                    kontaktPNLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(this.mobilLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(this.mobilTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .add(
                    kontaktPNLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(this.faxLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(this.faxTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .add(
                    kontaktPNLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(this.emailLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(this.emailTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .add(
                    kontaktPNLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(this.wwwLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(this.wwwTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
        );

        // Address and contact panels sit side by side and both may grow, followed by a fixed 135
        // px gap on the right. At preferred size this gives 280 + 240 + 135 = 655 px.
        final GroupLayout zaklInfoPNLayout = new GroupLayout(this.zaklInfoPN);
        this.zaklInfoPN.setLayout(zaklInfoPNLayout);
        zaklInfoPNLayout.setHorizontalGroup(
            zaklInfoPNLayout.createParallelGroup(GroupLayout.LEADING)
            .add(zaklInfoPNLayout.createSequentialGroup()
                .add(this.adresaPN, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(this.kontaktPN, GroupLayout.DEFAULT_SIZE, 240, Short.MAX_VALUE)
                .add(135, 135, 135))
        );
        // A 10 px gap at the top and 2 px at the bottom; both panels share one parallel group with
        // preferred height 110 and may grow.
        zaklInfoPNLayout.setVerticalGroup(
            zaklInfoPNLayout.createParallelGroup(GroupLayout.LEADING)
            .add(zaklInfoPNLayout.createSequentialGroup()
                .add(10, 10, 10)
                .add(
                    zaklInfoPNLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(this.adresaPN, GroupLayout.DEFAULT_SIZE, 110, Short.MAX_VALUE)
                    .add(this.kontaktPN, GroupLayout.DEFAULT_SIZE, 110, Short.MAX_VALUE))
                .add(2, 2, 2))
        );

        // Tabs are added in this order, which fixes their indices: this one is index 0.
        this.specTabPane.addTab("Zákl. informace", this.zaklInfoPN);

        this.poznamLB.setText("Poznámka: ");

        this.popisLB.setText("Popis: ");

        // Labels are 100 px and the fields prefer 410 px, then a fixed 145 px gap: 100 + 410 + 145
        // = 655, the same preferred width as the first tab.
        final GroupLayout poznamkyPNLayout = new GroupLayout(this.poznamkyPN);
        this.poznamkyPN.setLayout(poznamkyPNLayout);
        poznamkyPNLayout.setHorizontalGroup(
            poznamkyPNLayout.createParallelGroup(GroupLayout.LEADING)
            .add(poznamkyPNLayout.createSequentialGroup()
                .add(
                    poznamkyPNLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(poznamkyPNLayout.createSequentialGroup()
                        .add(this.popisLB, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                        .add(this.popisTF, GroupLayout.DEFAULT_SIZE, 410, Short.MAX_VALUE))
                    .add(poznamkyPNLayout.createSequentialGroup()
                        .add(this.poznamLB, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                        .add(this.poznamTA, GroupLayout.DEFAULT_SIZE, 410, Short.MAX_VALUE)))
                .add(145, 145, 145))
        );
        // popisTF keeps its preferred height, while poznamTA has no fixed maximum, so any extra
        // tab height goes to the text area between the 10 px top gap and the 12 px bottom gap.
        poznamkyPNLayout.setVerticalGroup(
            poznamkyPNLayout.createParallelGroup(GroupLayout.LEADING)
            .add(poznamkyPNLayout.createSequentialGroup()
                .add(10, 10, 10)
                .add(
                    poznamkyPNLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(this.popisLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(this.popisTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .add(
                    poznamkyPNLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(this.poznamLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(this.poznamTA, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .add(12, 12, 12))
        );

        // Index 1 in specTabPane.
        this.specTabPane.addTab("Poznámky", this.poznamkyPN);

        this.spravaPN.setName("spravaPanel"); // NOI18N

        this.nazevaLB.setText("Název A: ");

        this.nazevbLB.setText("Název B: ");

        this.nazevcLB.setText("Název C: ");

        this.platiOdLB.setText("Platnost od: ");

        this.platiDoLB.setText("Platnost do: ");

        // All five rows share one parallel group, so each row is stretched to the panel width and
        // the growable field absorbs the change. A text row is 100 + field + 20 and a date row is
        // 100 + field + 150. At panel width W the name fields are W−120 wide and the date fields
        // are W−250, so the date fields stay 130 px narrower. At preferred size a text row is
        // 100+220+20 = 340.
        final GroupLayout spravaLevyPNLayout = new GroupLayout(this.spravaLevyPN);
        this.spravaLevyPN.setLayout(spravaLevyPNLayout);
        spravaLevyPNLayout.setHorizontalGroup(
            spravaLevyPNLayout.createParallelGroup(GroupLayout.LEADING)
            .add(spravaLevyPNLayout.createSequentialGroup()
                .add(this.nazevaLB, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                .add(this.nazevaTF, GroupLayout.DEFAULT_SIZE, 220, Short.MAX_VALUE)
                .add(20, 20, 20))
            .add(spravaLevyPNLayout.createSequentialGroup()
                .add(this.nazevbLB, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                .add(this.nazevbTF, GroupLayout.DEFAULT_SIZE, 220, Short.MAX_VALUE)
                .add(20, 20, 20))
            .add(spravaLevyPNLayout.createSequentialGroup()
                .add(this.nazevcLB, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                .add(this.nazevcTF, GroupLayout.DEFAULT_SIZE, 220, Short.MAX_VALUE)
                .add(20, 20, 20))
            .add(spravaLevyPNLayout.createSequentialGroup()
                .add(this.platiOdLB, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                .add(this.platiOdCDF, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(150, 150, 150))
            .add(spravaLevyPNLayout.createSequentialGroup()
                .add(this.platiDoLB, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                .add(this.platiDoCDF, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(150, 150, 150))
        );
        // The three name rows are stacked without gaps; a 10 px gap separates them from the two
        // date rows.
        spravaLevyPNLayout.setVerticalGroup(
            spravaLevyPNLayout.createParallelGroup(GroupLayout.LEADING)
            .add(spravaLevyPNLayout.createSequentialGroup()
                .add(
                    spravaLevyPNLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(this.nazevaLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(this.nazevaTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .add(
                    spravaLevyPNLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(this.nazevbLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(this.nazevbTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .add(
                    spravaLevyPNLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(this.nazevcLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(this.nazevcTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .add(10, 10, 10)
                .add(
                    spravaLevyPNLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(this.platiOdLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(this.platiOdCDF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .add(
                    spravaLevyPNLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(this.platiDoLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(this.platiDoCDF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
        );

        // The layout holds only a gap that prefers 180x110 and may grow in both directions, so the
        // panel just takes up space beside spravaLevyPN.
        final GroupLayout spravaPravyPNLayout = new GroupLayout(this.spravaPravyPN);
        this.spravaPravyPN.setLayout(spravaPravyPNLayout);
        spravaPravyPNLayout.setHorizontalGroup(
            spravaPravyPNLayout.createParallelGroup(GroupLayout.LEADING)
            .add(0, 180, Short.MAX_VALUE)
        );
        spravaPravyPNLayout.setVerticalGroup(
            spravaPravyPNLayout.createParallelGroup(GroupLayout.LEADING)
            .add(0, 110, Short.MAX_VALUE)
        );

        // Same pattern as the first tab: the left and right panels may grow, and a fixed 135 px
        // gap follows. When the 340 px text rows are the widest in spravaLevyPN, the preferred
        // width is 340 + 180 + 135 = 655, matching the other tabs.
        final GroupLayout spravaPNLayout = new GroupLayout(this.spravaPN);
        this.spravaPN.setLayout(spravaPNLayout);
        spravaPNLayout.setHorizontalGroup(
            spravaPNLayout.createParallelGroup(GroupLayout.LEADING)
            .add(spravaPNLayout.createSequentialGroup()
                .add(this.spravaLevyPN, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(this.spravaPravyPN, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(135, 135, 135))
        );
        // The same 10 px top and 2 px bottom gaps as zaklInfoPN, so the two tabs frame their
        // content alike.
        spravaPNLayout.setVerticalGroup(
            spravaPNLayout.createParallelGroup(GroupLayout.LEADING)
            .add(spravaPNLayout.createSequentialGroup()
                .add(10, 10, 10)
                .add(
                    spravaPNLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(this.spravaLevyPN, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(this.spravaPravyPN, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .add(2, 2, 2))
        );

        // Index 2 in specTabPane.
        this.specTabPane.addTab("Správa", this.spravaPN);

        this.kodLB.setText("Kód: ");

        this.nazevLB.setText("Název: ");

        // Read-only, so the id can only change through code.
        this.idIF.setEditable(false);

        // Labels are 80 px. Row one is 80 + kodTF 90 + a 90 px gap + idIF 40 = 300, and row two is
        // 80 + nazevTF 220 = 300. At preferred size the right edge of idIF therefore lines up with
        // the right edge of nazevTF. A trailing 75 px gap brings the panel to 375.
        final GroupLayout hlavniLevyPNLayout = new GroupLayout(this.hlavniLevyPN);
        this.hlavniLevyPN.setLayout(hlavniLevyPNLayout);
        hlavniLevyPNLayout.setHorizontalGroup(
            hlavniLevyPNLayout.createParallelGroup(GroupLayout.LEADING)
            .add(
                hlavniLevyPNLayout.createSequentialGroup()
                .add(
                    hlavniLevyPNLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(hlavniLevyPNLayout.createSequentialGroup()
                        .add(this.kodLB, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                        .add(this.kodTF, GroupLayout.DEFAULT_SIZE, 90, Short.MAX_VALUE)
                        .add(90, 90, 90)
                        .add(this.idIF, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE))
                    .add(hlavniLevyPNLayout.createSequentialGroup()
                        .add(this.nazevLB, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                        .add(this.nazevTF, GroupLayout.DEFAULT_SIZE, 220, Short.MAX_VALUE)))
                .add(75, 75, 75))
            );
        // A 20 px top gap, then the code row (code, name field and id share one row) and the name
        // row directly under it.
        hlavniLevyPNLayout.setVerticalGroup(
            hlavniLevyPNLayout.createParallelGroup(GroupLayout.LEADING)
            .add(hlavniLevyPNLayout.createSequentialGroup()
                .add(20, 20, 20)
                .add(
                    hlavniLevyPNLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(this.kodLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(this.kodTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(this.idIF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .add(
                    hlavniLevyPNLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(this.nazevLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(this.nazevTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
            );

        this.eanKodLB.setText("EAN Kód: ");

        // One row: a 90 px label and an EAN field that prefers 120 px and can grow, then 75 px: 90
        // + 120 + 75 = 285.
        final GroupLayout hlavniPravyPNLayout = new GroupLayout(this.hlavniPravyPN);
        this.hlavniPravyPN.setLayout(hlavniPravyPNLayout);
        hlavniPravyPNLayout.setHorizontalGroup(
            hlavniPravyPNLayout.createParallelGroup(GroupLayout.LEADING)
            .add(hlavniPravyPNLayout.createSequentialGroup()
                .add(this.eanKodLB, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
                .add(this.eanKodTF, GroupLayout.DEFAULT_SIZE, 120, Short.MAX_VALUE)
                .add(75, 75, 75))
        );
        // The top gap here is 10 px against 20 px in hlavniLevyPN, so the EAN row starts 10 px
        // higher than the code row.
        hlavniPravyPNLayout.setVerticalGroup(
            hlavniPravyPNLayout.createParallelGroup(GroupLayout.LEADING)
            .add(hlavniPravyPNLayout.createSequentialGroup()
                .add(10, 10, 10)
                .add(hlavniPravyPNLayout.createParallelGroup(GroupLayout.LEADING)
                .add(this.eanKodLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .add(this.eanKodTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
        );

        // Horizontally, two alternatives share one parallel group. The header row is hlavniLevyPN
        // + hlavniPravyPN + 20, which is 375 + 285 + 20 = 680 at preferred size. The tab pane sits
        // between the platform's default container gaps and prefers 660. Both header panels and
        // the tab pane may grow to the available width.
        final GroupLayout bodyPNLayout = new GroupLayout(this.bodyPN);
        this.bodyPN.setLayout(bodyPNLayout);
        bodyPNLayout.setHorizontalGroup(
            bodyPNLayout.createParallelGroup(GroupLayout.LEADING)
            .add(bodyPNLayout.createSequentialGroup()
                .add(this.hlavniLevyPN, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(this.hlavniPravyPN, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(20, 20, 20))
            .add(
                bodyPNLayout.createSequentialGroup()
                .addContainerGap()
                .add(this.specTabPane, GroupLayout.DEFAULT_SIZE, 660, Short.MAX_VALUE)
                .addContainerGap())
        );
        // The header group is created non-resizable, so both header panels keep their preferred
        // heights; hlavniPravyPN is given an explicit 60 px. Below come the layout style's related
        // gap, then the tab pane, which prefers 150 and may grow, then a fixed 234 px gap at the
        // bottom.
        bodyPNLayout.setVerticalGroup(
            bodyPNLayout.createParallelGroup(GroupLayout.LEADING)
            .add(bodyPNLayout.createSequentialGroup()
                .add(
                    bodyPNLayout.createParallelGroup(GroupLayout.LEADING, false)
                    .add(this.hlavniLevyPN, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(this.hlavniPravyPN, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(this.specTabPane, GroupLayout.DEFAULT_SIZE, 150, Short.MAX_VALUE)
                .add(234, 234, 234))
        );

        // The content pane of a JFrame uses BorderLayout by default, and "Center" is
        // BorderLayout.CENTER, so bodyPN gets all the frame's inner area.
        this.getContentPane().add(this.bodyPN, "Center");

        // pack must follow adding bodyPN, because it sizes the frame from the content's preferred
        // size, here the explicit 550x235 of bodyPN plus the frame decorations.
        this.pack();
    }//GEN-END:initComponents

    /**
     * @param args the command line arguments
     */
    public static void main(final String[] args) {
        /* Create and display the form */
        EventQueue.invokeLater(new Runnable() {

            // The frame is built inside this Runnable, which runs on the event dispatch thread, so
            // all Swing construction happens on that one thread.
            @Override
			public void run() {
                // The frame is already packed by the constructor, so it appears at its computed
                // size; no reference is kept, and closing it exits the process.
                new WSTestForm3().setVisible(true);
            }
        });
    }


}

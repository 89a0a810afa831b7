package cz.talretro.uiswing.form.dok;
import cz.talretro.service.dok.DokladBL;
import cz.talretro.uiswing.component.WSComboBox;
import cz.talretro.uiswing.component.WSComboDateField;
import cz.talretro.uiswing.component.WSComboTextArea;
import cz.talretro.uiswing.component.WSComboVOBox;
import cz.talretro.uiswing.component.WSIntegerField;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSList;
import cz.talretro.uiswing.component.WSTextArea;
import cz.talretro.uiswing.component.WSTextField;
import cz.talretro.uiswing.event.WSScannerEventListener;
import cz.talretro.uiswing.form.UctoFormEB;
import cz.talretro.vo.Modul;
import cz.talretro.vo.dok.Doklad;
import java.awt.Container;
import java.awt.event.ItemEvent;
import javax.swing.SwingUtilities;

/**
 * Base form for document editing, generic over the Doklad subtype it edits. The boolean flags
 * choose which groups of master fields are bound in postInitComponentsForZakladTabbedPanel.
 */
public abstract class DokladEB<T extends Doklad>
     extends UctoFormEB<T>
     implements WSScannerEventListener {

  protected boolean bHlavni;

  protected boolean bHlavniBa;

  protected boolean bParovaniUhrad;

  protected boolean bHlavniSkl;

  protected boolean bHlavniOb;

  protected boolean bDoplnek;

  protected boolean bDoplnekSkl;

  protected boolean bDoplnekObp;

  protected boolean bDoplnekOb;

  protected boolean bPoznamka;

  protected boolean bUvod;

  protected boolean bZaver;

  private WSIntegerField balikPocetIF;

  private WSLabel balikPocetLB;

  private WSIntegerField balikPocetObpIF;

  private WSLabel balikPocetObpLB;

  private WSLabel branchIdLB;

  private WSLabel branchIdObpLB;

  private WSTextField branchIdObpTF;

  private WSLabel branchIdSklLB;

  private WSTextField branchIdSklTF;

  private WSTextField branchIdTF;

  private WSComboVOBox bspBaCVB;

  private WSLabel bspBaLB;

  protected WSComboVOBox bspSklCVB;

  private WSLabel bspSklLB;

  private WSLabel cisDodakLB;

  private WSLabel cisDodakObLB;

  private WSTextField cisDodakObTF;

  private WSLabel cisDodakObpLB;

  private WSTextField cisDodakObpTF;

  private WSLabel cisDodakSklLB;

  private WSTextField cisDodakSklTF;

  private WSTextField cisDodakTF;

  private WSLabel cisDosleBaLB;

  private WSTextField cisDosleBaTF;

  private WSLabel cisDosleLB;

  private WSLabel cisDosleObLB;

  private WSTextField cisDosleObTF;

  private WSTextField cisDosleTF;

  private WSLabel cisObjLB;

  private WSLabel cisObjSklLB;

  private WSTextField cisObjSklTF;

  private WSTextField cisObjTF;

  private WSLabel cisSmlLB;

  private WSLabel cisSmlObLB;

  private WSTextField cisSmlObTF;

  private WSLabel cisSmlObpLB;

  private WSTextField cisSmlObpTF;

  private WSTextField cisSmlTF;

  private WSComboDateField datObjObCDF;

  private WSLabel datObjObLB;

  private WSComboDateField datRealObCDF;

  private WSLabel datRealObLB;

  private WSComboDateField datSplatCDF;

  private WSLabel datSplatLB;

  private WSComboDateField datTerminObCDF;

  private WSLabel datTerminObLB;

  private WSComboDateField datUctoCDF;

  private WSComboDateField datUctoInCDF;

  private WSLabel datUctoInLB;

  private WSLabel datUctoLB;

  private WSComboDateField datVystBaCDF;

  private WSLabel datVystBaLB;

  private WSComboDateField datVystCDF;

  private WSLabel datVystLB;

  private WSComboDateField datVystObCDF;

  private WSLabel datVystObLB;

  private WSComboDateField datVystSklCDF;

  private WSLabel datVystSklLB;

  private WSComboBox dopravaCB;

  private WSComboTextArea dopravaCTA;

  private WSLabel dopravaLB;

  private WSComboBox dopravaObCB;

  private WSLabel dopravaObLB;

  private WSTextArea dopravaObTA;

  private WSComboBox dopravaObpCB;

  private WSComboTextArea dopravaObpCTA;

  private WSLabel dopravaObpLB;

  private WSComboBox dopravaSklCB;

  private WSLabel dopravaSklLB;

  private WSTextArea dopravaSklTA;

  private WSComboDateField duzpPuvBaCDF;

  private WSLabel duzpPuvBaLB;

  private WSComboDateField duzpPuvCDF;

  private WSLabel duzpPuvLB;

  protected WSComboDateField duzpUctoCDF;

  protected WSLabel duzpUctoLB;

  private WSComboVOBox formaDoprCVB;

  private WSLabel formaDoprLB;

  private WSComboVOBox formaDoprObCVB;

  private WSLabel formaDoprObLB;

  private WSComboVOBox formaDoprObpCVB;

  private WSLabel formaDoprObpLB;

  private WSComboVOBox formaDoprSklCVB;

  private WSLabel formaDoprSklLB;

  private WSLabel kodBaLB;

  private WSTextField kodBaTF;

  private WSLabel kodLB;

  private WSLabel kodObLB;

  private WSTextField kodObTF;

  private WSLabel kodSklLB;

  private WSTextField kodSklTF;

  private WSTextField kodTF;

  protected WSList parFakturyList;

  private WSComboBox popisBaCB;

  private WSLabel popisBaLB;

  private WSTextField popisBaTF;

  private WSComboBox popisCB;

  private WSLabel popisLB;

  private WSComboBox popisObCB;

  private WSLabel popisObLB;

  private WSTextField popisObTF;

  private WSComboBox popisSklCB;

  private WSLabel popisSklLB;

  private WSTextField popisSklTF;

  private WSTextField popisTF;

  private WSComboBox poznamCB;

  private WSLabel poznamLB;

  private WSTextArea poznamTA;

  /**
   * Each block runs only when its flag is set, and several blocks may run on one form. Blocks bind
   * different widgets to the same master properties ("typDokl", "kod", "datVyst", "popis"…).
   * Highlighting at the end is applied whatever flags are set.
   */
  private void postInitComponentsForZakladTabbedPanel() {
    Modul modul = getModul();
    modul.isFav();
    modul.isFap();
    boolean bBan = modul.isBan();
    boolean bPok = modul.isPok();
    boolean bInt = modul.isInt();
    DokladBL<T> documentBL = getDokladBL();
    if (bHlavni) {
      // Only form id 8013 passes the extra argument 8001; every other form uses the overload
      // without it.
      if (getFormInfo().getId() == 8013) {
        postInitComponent(typDoklCVB, typDoklLB, "master", "typDokl",
             8001, new WSTypDoklPCHL());
      } else {
        postInitComponent(typDoklCVB, typDoklLB, "master", "typDokl",
             new WSTypDoklPCHL());
      }
      postInitComponent(kodTF, kodLB, "master", "kod");
      postInitComponent(cisDosleTF, cisDosleLB, "master", "cisDosle");
      postInitComponent(varSymTF, varSymLB, "master", "varSym");
      postInitComponent(datVystCDF, datVystLB, "master", "datVyst",
           new WSDatVystPCHL());
      postInitComponent(duzpPuvCDF, duzpPuvLB, "master", "duzpPuv",
           new DuzpPuvPCHL());
      postInitComponent(duzpUctoCDF, duzpUctoLB, "master", "duzpUcto",
           new DuzpUctoPCHL());
      postInitComponent(datUctoCDF, datUctoLB, "master", "datUcto",
           new DatUctoPCHL());
      postInitComponent(datSplatCDF, datSplatLB, "master", "datSplat");
      postInitComponent(popisTF, popisLB, "master", "popis");
      registerTextyController(popisTF, popisCB, "vsbPopis");
      // Keeps the checkbox out of keyboard focus traversal; it is toggled only by mouse or
      // programmatically.
      typeCisDosleCH.setFocusable(false);
      // In fakturace or tax-výdej modules the checkbox is always selected and hidden, so the user
      // cannot turn cisDosle off. Its label is moved to x=0, y=22, 150 wide.
      if (modul.isFakturaceOrTaxVydej()) {
        typeCisDosleCH.setSelected(true);
        typeCisDosleCH.setVisible(false);
        cisDosleLB.setBounds(0, 22, 150, 20);
      }
      // Unchecking moves focus off cisDosleTF before the text is cleared, so focus does not stay
      // on a field that refreshCisDosleAccessibility(false) has just changed. Checking it puts
      // focus straight into the field.
      typeCisDosleCH.addItemListener(e -> {
        boolean selected = (e.getStateChange() == ItemEvent.SELECTED);
        refreshCisDosleAccessibility(selected);
        if (selected) {
          cisDosleTF.requestFocusInWindow();
        } else {
          if (cisDosleTF.hasFocus()) {
            // The next component comes from the focus traversal policy of the root pane's parent
            // container, so focus follows the normal tab order.
            Container rootParent = cisDosleTF.getRootPane().getParent();
            rootParent.getFocusTraversalPolicy().getComponentAfter(rootParent,
                     cisDosleTF)
                     .requestFocusInWindow();
          }
          // The clear is queued with invokeLater, so it runs on a later event-dispatch pass, after
          // this item event, the accessibility refresh and the focus request above. It is only
          // queued while getText() returns non-null.
          if (cisDosleTF.getText() != null) {
            // ensure value is cleared
            SwingUtilities.invokeLater(() -> cisDosleTF.setText(null));
          }
        }
      });
      // The listener fires only on state changes, and the setSelected(true) above runs before the
      // listener is added. This call brings the field in line with the starting checkbox state,
      // including the forced-on case.
      refreshCisDosleAccessibility(typeCisDosleCH.isSelected());
      if (getProject().isDe()) {
        // hidden in the "de" project
        datUctoCDF.setVisible(false);
        datUctoLB.setVisible(false);
      }
    }
    if (bHlavniBa) {
      // Only form id 13011 passes the extra argument 13013; every other form uses the overload
      // without it.
      if (getFormInfo().getId() == 13011) {
        postInitComponent(typDoklBaCVB, typDoklBaLB, "master", "typDokl",
             13013, new WSTypDoklPCHL());
      } else {
        postInitComponent(typDoklBaCVB, typDoklBaLB, "master", "typDokl",
             new WSTypDoklPCHL());
      }
      postInitComponent(bspBaCVB, bspBaLB, "master", "bsp");
      postInitComponent(typPohybuKBaCB, typPohybuKBaLB, "master", "typPohybuK",
           new WSTypPohybuPCHL());
      postInitComponent(kodBaTF, kodBaLB, "master", "kod");
      postInitComponent(cisDosleBaTF, cisDosleBaLB, "master", "cisDosle");
      postInitComponent(varSymBaTF, varSymBaLB, "master", "varSym");
      postInitComponent(datVystBaCDF, datVystBaLB, "master", "datVyst",
           new WSDatVystPCHL());
      postInitComponent(duzpPuvBaCDF, duzpPuvBaLB, "master", "duzpPuv",
           new DuzpPuvPCHL());
      // refCisloTF is bound to the "cisObj" property, not to a property with its own name.
      postInitComponent(refCisloTF, refCisloLB, "master", "cisObj");
      postInitComponent(popisBaTF, popisBaLB, "master", "popis");
      registerTextyController(popisBaTF, popisBaCB, "vsbPopis");
      refreshTypPohybuK();
      // For internal documents the fields move to x=190 (150 wide) and the labels to x=20 (170
      // wide). Rows sit 22 px apart from y=40: 40, 62, 84, 106.
      if (bInt) {
        // rearrange layout for internal documents
        typDoklBaCVB.setBounds(190, 10, 440, 20);
        kodBaTF.setBounds(190, 40, 150, 20);
        cisDosleBaTF.setBounds(190, 62, 150, 20);
        varSymBaTF.setBounds(190, 84, 150, 20);
        kodBaLB.setBounds(20, 40, 170, 20);
        cisDosleBaLB.setBounds(20, 62, 170, 20);
        varSymBaLB.setBounds(20, 84, 170, 20);
        refCisloLB.setBounds(20, 106, 170, 20);
        refCisloTF.setBounds(190, 106, 150, 20);
      }
      // internal documents do not show the movement type
      typPohybuKBaLB.setVisible(!bInt);
      typPohybuKBaCB.setVisible(!bInt);
      // Binds a second date field to the same "datUcto" property that the bHlavni section uses.
      postInitComponent(datUctoInCDF, datUctoInLB, "master", "datUcto",
           new DatUctoPCHL());
      if (getProject().isDe()) {
        // hidden in the "de" project
        datUctoInCDF.setVisible(false);
        datUctoInLB.setVisible(false);
      }
    }
    if (bParovaniUhrad) {
      // The list is bound without a label.
      postInitComponent(parFakturyList, null, "master", "uhrazeneDoklFak");
    }
    if (bHlavniSkl) {
      postInitComponent(typDoklSklCVB, typDoklSklLB, "master", "typDokl",
           new WSTypDoklPCHL());
      postInitComponent(bspSklCVB, bspSklLB, "master", "bsp");
      postInitComponent(typPohybuKSklCB, typPohybuKSklLB, "master", "typPohybuK",
           new WSTypPohybuPCHL());
      postInitComponent(kodSklTF, kodSklLB, "master", "kod");
      postInitComponent(datVystSklCDF, datVystSklLB, "master", "datVyst",
           new WSDatVystPCHL());
      postInitComponent(popisSklTF, popisSklLB, "master", "popis");
      postInitComponent(varSymSklTF, varSymSklLB, "master", "varSym");
      registerTextyController(popisSklTF, popisSklCB, "vsbPopis");
    }
    if (bHlavniOb) {
      postInitComponent(typDoklObCVB, typDoklObLB, "master", "typDokl",
           new WSTypDoklPCHL());
      postInitComponent(kodObTF, kodObLB, "master", "kod");
      postInitComponent(cisDosleObTF, cisDosleObLB, "master", "cisDosle");
      postInitComponent(datObjObCDF, datObjObLB, "master", "datObj");
      postInitComponent(datVystObCDF, datVystObLB, "master", "datVyst",
           new WSDatVystPCHL());
      postInitComponent(datTerminObCDF, datTerminObLB, "master", "datTermin");
      postInitComponent(datRealObCDF, datRealObLB, "master", "datReal");
      postInitComponent(popisObTF, popisObLB, "master", "popis");
      registerTextyController(popisObTF, popisObCB, "vsbPopis");
      // In the Ob section, cisDosle, datObj and datReal are shown only when documentBL reports the
      // property as active. Each field is hidden together with its label.
      boolean bCisDosle = documentBL.isActiveProperty("cisDosle");
      cisDosleObTF.setVisible(bCisDosle);
      cisDosleObLB.setVisible(bCisDosle);
      boolean bDatObj = documentBL.isActiveProperty("datObj");
      datObjObCDF.setVisible(bDatObj);
      datObjObLB.setVisible(bDatObj);
      boolean bDatReal = documentBL.isActiveProperty("datReal");
      datRealObCDF.setVisible(bDatReal);
      datRealObLB.setVisible(bDatReal);
    }
    if (bDoplnek) {
      postInitComponent(cisSmlTF, cisSmlLB, "master", "cisSml");
      postInitComponent(cisObjTF, cisObjLB, "master", "cisObj");
      postInitComponent(cisDodakTF, cisDodakLB, "master", "cisDodak");
      postInitComponent(formaDoprCVB, formaDoprLB, "master", "formaDopravy");
      postInitComponent(balikPocetIF, balikPocetLB, "master", "balikPocet");
      postInitComponent(branchIdTF, branchIdLB, "master", "branchId");
      postInitComponent(dopravaCTA, dopravaLB, "master", "doprava");
      // Both the single-line and the dialog editor of the combo text area get the same
      // "vsbDoprava" texts. The dialog editor has no picker combo, hence null. Without doprava
      // support only the picker combo is hidden; the doprava field itself stays bound.
      if (modul.isDopravaSupported()) {
        registerTextyController(dopravaCTA.getSingleLineTextArea(), dopravaCB,
             "vsbDoprava");
        registerTextyController(dopravaCTA.getDialogTextArea(), null, "vsbDoprava");
      } else {
        dopravaCB.setVisible(false);
      }
    }
    if (bDoplnekSkl) {
      postInitComponent(cisObjSklTF, cisObjSklLB, "master", "cisObj");
      postInitComponent(cisDodakSklTF, cisDodakSklLB, "master", "cisDodak");
      postInitComponent(formaDoprSklCVB, formaDoprSklLB, "master",
           "formaDopravy");
      postInitComponent(dopravaSklTA, dopravaSklLB, "master", "doprava");
      postInitComponent(branchIdSklTF, branchIdSklLB, "master", "branchId");
      // Without doprava support only the picker combo is hidden; dopravaSklTA stays bound.
      if (modul.isDopravaSupported()) {
        registerTextyController(dopravaSklTA, dopravaSklCB, "vsbDoprava");
      } else {
        dopravaSklCB.setVisible(false);
      }
    }
    if (bDoplnekObp) {
      postInitComponent(cisSmlObpTF, cisSmlObpLB, "master", "cisSml");
      postInitComponent(varSymObpTF, varSymObpLB, "master", "varSym");
      postInitComponent(cisDodakObpTF, cisDodakObpLB, "master", "cisDodak");
      postInitComponent(formaDoprObpCVB, formaDoprObpLB, "master",
           "formaDopravy");
      postInitComponent(balikPocetObpIF, balikPocetObpLB, "master",
           "balikPocet");
      postInitComponent(dopravaObpCTA, dopravaObpLB, "master", "doprava");
      postInitComponent(branchIdObpTF, branchIdObpLB, "master", "branchId");
      if (modul.isDopravaSupported()) {
        registerTextyController(dopravaObpCTA.getSingleLineTextArea(), dopravaObpCB,
             "vsbDoprava");
        registerTextyController(dopravaObpCTA.getDialogTextArea(), null,
             "vsbDoprava");
      } else {
        dopravaObpCB.setVisible(false);
      }
      // cisSml and cisDodak are shown only when documentBL reports them as active. Each field is
      // hidden together with its label.
      boolean bCisSml = documentBL.isActiveProperty("cisSml");
      cisSmlObpTF.setVisible(bCisSml);
      cisSmlObpLB.setVisible(bCisSml);
      boolean bCisDodak = documentBL.isActiveProperty("cisDodak");
      cisDodakObpTF.setVisible(bCisDodak);
      cisDodakObpLB.setVisible(bCisDodak);
    }
    if (bDoplnekOb) {
      postInitComponent(cisSmlObTF, cisSmlObLB, "master", "cisSml");
      postInitComponent(cisDodakObTF, cisDodakObLB, "master", "cisDodak");
      postInitComponent(formaDoprObCVB, formaDoprObLB, "master",
           "formaDopravy");
      postInitComponent(dopravaObTA, dopravaObLB, "master", "doprava");
      // Without doprava support only the picker combo is hidden; dopravaObTA stays bound.
      if (modul.isDopravaSupported()) {
        registerTextyController(dopravaObTA, dopravaObCB, "vsbDoprava");
      } else {
        dopravaObCB.setVisible(false);
      }
      boolean bCisSml = documentBL.isActiveProperty("cisSml");
      cisSmlObTF.setVisible(bCisSml);
      cisSmlObLB.setVisible(bCisSml);
      boolean bCisDodak = documentBL.isActiveProperty("cisDodak");
      cisDodakObTF.setVisible(bCisDodak);
      cisDodakObLB.setVisible(bCisDodak);
    }
    if (bPoznamka) {
      postInitComponent(poznamTA, poznamLB, "master", "poznam");
      registerTextyController(poznamTA, poznamCB, "vsbPoznamka");
    }
    if (bUvod) {
      postInitComponent(uvodTxtTA, uvodTxtLB, "master", "uvodTxt");
      registerTextyController(uvodTxtTA, uvodTxtCB, "vsbUvod");
    }
    if (bZaver) {
      postInitComponent(zavTxtTA, zavTxtLB, "master", "zavTxt");
      registerTextyController(zavTxtTA, zavTxtCB, "vsbZaver");
    }
    // typDokl and datVyst are always highlighted. typPohybuK is highlighted only when
    // modul.isBan() or modul.isPok() is true.
    setHighlightForMasterProperty(true, "typDokl");
    setHighlightForMasterProperty(bBan || bPok, "typPohybuK");
    setHighlightForMasterProperty(true, "datVyst");
  }

}

/*
 * Builds a panel for viewing and editing a Priloha value object: a two-column grid of labels and
 * values for file name, content type, data size, link, flags and a note, with Save-and-Close and
 * Cancel buttons in update mode or only Cancel otherwise. initEPanel creates the components, lays
 * them out, configures them, and then registers a listener that refreshes the read-only size field
 * each time a new value object is bound. The "prilozit" row is shown only when the owner form is a
 * DokladEB with one of four form ids. The export checkbox is shown only when the table
 * controller's parent form is a CenikHybridEB or UzelE.
 */
package cz.talretro.uiswing.form.w;

import cz.talretro.config.WSBundleConstants;
import cz.talretro.config.WSConfig;
import cz.talretro.config.WSLangSetting;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSFormInfo;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSButton;
import cz.talretro.uiswing.component.WSCheckBox;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSTextArea;
import cz.talretro.uiswing.component.WSTextField;
import cz.talretro.uiswing.form.UctoFormE;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.cen.CenikHybridEB;
import cz.talretro.uiswing.form.dok.DokladEB;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.uiswing.util.WSUISwingUtil;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.vo.w.Priloha;

import java.awt.BorderLayout;
import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.Border;

//-------------------------------------------------------------------------------------------------
/**
 * Prohlizeni/editace prilohy. <br>
 *
 */
public class PrilohaE extends UctoFormE<Priloha>
{
    /**
     * Inset in pixels for the top, left and right edges of the body panel; the bottom inset is 0.
     */
    private static final int BORDER_SIZE = 5;
    private static final Border PANEL_BORDER = BorderFactory.createEmptyBorder(
                BORDER_SIZE, BORDER_SIZE, 0, BORDER_SIZE);
    /**
     * Holds the GroupLayout grid and fills the CENTER of this panel; it and all component fields
     * below stay null until initEPanel runs createComponents.
     */
    private JPanel bodyPN;
    private WSLabel nazSoubLB;
    private WSTextField nazSoubTF;
    private WSLabel poznamLB;
    private WSTextArea poznamTA;
    private WSLabel contTypeLB;
    private WSTextField contTypeTF;
    private WSLabel prilozitLB;
    private WSCheckBox prilozitCH;
    private WSLabel dataSizeLB;
    private WSTextField dataSizeTF;
    private WSCheckBox exportNaEshopCH;
    private WSCheckBox hlavniCH;
    private WSLabel linkLB;
    private WSTextField linkTF;
    private WSCheckBox linkPictureCH;
    
    //---------------------------------------------------------------------------------------------
    /**
     * Konstruktor bez parametru (pouzit pro nahled formulare). <br>
     */
    public PrilohaE()
    {
        // Used by the preview in main; it passes only the form id, with no GUI controller, owner
        // form or table controller.
        super(UctoFormConstants.PRILOHA_ID);
    }
    
    //---------------------------------------------------------------------------------------------
    /**
     * Konstruktor pro panel umisteny na formulari. <br>
     * @param formInfo info o formu kam patri
     * @param gui odkaz na GUI controller
     * @param ownerForm form na kterem je prezentovan tento panel
     */
    public PrilohaE(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm)
    {
        super(formInfo, gui, ownerForm);
    }
    
    //---------------------------------------------------------------------------------------------
    /**
     * Konstruktor pro panel umisteny v ramci tabulky. <br>
     * @param formInfo info o formu kam patri
     * @param gui odkaz na GUI controller
     * @param tableBController TableBController, pres nejz se pracuje s tabulkou
     */
    public PrilohaE(WSFormInfo formInfo, WSGUIPanel gui, WSTableBController tableBController)
    {
        super(formInfo, gui, tableBController);
    }

    //---------------------------------------------------------------------------------------------
    protected void initEPanel()
    {
        enableAccessibilityManager();
        
        // The order matters: doLayoutComponents reads every field created here, and
        // postInitComponents configures components that are already placed in the layout.
        createComponents();
        doLayoutComponents();
        // Only after this step is the "bindedVoProperty" listener added, so dataSizeTF already
        // exists when the listener first fires.
        postInitComponents();
        
        // udalost po nabindovani nove instance VO do ePanelu
        addPropertyChangeListener("bindedVoProperty", new WSBindedVoPCHL());
    }

    //---------------------------------------------------------------------------------------------
    @Override
    protected JPanel createManagePanel()
    {
        final JPanel managePanel = new JPanel();
        
        // Called before saveAndCloseAction is read for the accept button.
        initActions();
        final WSButton acceptCloseBT = new WSButton(saveAndCloseAction);
        final WSButton cancelBT = new WSButton(createCancelAction());
        
        // In update mode both buttons are added, accept first and then cancel; otherwise only
        // cancel is added, so the panel offers no save action.
        if (isUpdateModeEnabled()) {   
            WSUISwingUtil.addButtonsToManagePanel(managePanel, 
                   new Component[] { acceptCloseBT, cancelBT });
        } else {
            WSUISwingUtil.addButtonsToManagePanel(managePanel, 
                    new Component[] {cancelBT});
        }
        
        return managePanel;
    }
    
    //---------------------------------------------------------------------------------------------
    private void createComponents()
    {
        bodyPN = new JPanel();
        
        nazSoubLB = new WSLabel();
        nazSoubTF = new WSTextField();
        poznamLB = new WSLabel();
        poznamTA = new WSTextArea();
        contTypeLB = new WSLabel();
        contTypeTF = new WSTextField();
        prilozitLB = new WSLabel();
        prilozitCH = new WSCheckBox();
        dataSizeLB = new WSLabel();
        dataSizeTF = new WSTextField();
        exportNaEshopCH = new WSCheckBox();
        hlavniCH = new WSCheckBox();
        linkLB = new WSLabel();
        linkTF = new WSTextField();
        linkPictureCH = new WSCheckBox();
    }

    //---------------------------------------------------------------------------------------------
    private void doLayoutComponents()
    {
        setLayout(new BorderLayout());
        bodyPN.setName("ePanel");
        bodyPN.setBorder(PANEL_BORDER);
        add(bodyPN, BorderLayout.CENTER);
        
        // Two columns are built: labels in labelGroup and values in valuesGroup. The
        // exportNaEshopCH and hlavniCH checkboxes show their own text, so they sit in the label
        // column.
        GroupLayout gl = new GroupLayout(bodyPN);
        bodyPN.setLayout(gl);
          
        GroupLayout.ParallelGroup labelGroup = gl.createParallelGroup();
        GroupLayout.ParallelGroup valuesGroup = gl.createParallelGroup();
        
        labelGroup.addComponent(nazSoubLB).addComponent(contTypeLB).addComponent(dataSizeLB).addComponent(linkLB).
        addComponent(prilozitLB).addComponent(exportNaEshopCH).addComponent(hlavniCH).addComponent(poznamLB);
        // The single-line fields are wrapped in scroll panes, and the layout places the scroll
        // panes rather than the fields, so the vertical rows must reference nazSP, contSP, dSizeSP
        // and linkSP.
        final JScrollPane nazSP = createScrollPanedComp(nazSoubTF);
        final JScrollPane contSP = createScrollPanedComp(contTypeTF);
        final JScrollPane dSizeSP = createScrollPanedComp(dataSizeTF);
        final JScrollPane linkSP =   createScrollPanedComp(linkTF);
        
        valuesGroup.addComponent(nazSP).addComponent(contSP).addComponent(dSizeSP).
        addComponent(linkSP).addComponent(linkPictureCH).addComponent(prilozitCH).addComponent(poznamTA);
        
        // The horizontal axis runs label column, a 10-pixel gap, then value column.
        gl.setHorizontalGroup(gl.createSequentialGroup().addGroup(labelGroup).addGap(10).addGroup(valuesGroup));        
        GroupLayout.SequentialGroup vertGroup = gl.createSequentialGroup();
        // Each row is a parallel group, so a label and its value share one vertical band. Most
        // rows center them; the prilozit and poznam rows use the default leading alignment, which
        // keeps the note label at the top of the multi-line text area.
        vertGroup.addGroup(gl.createParallelGroup(GroupLayout.Alignment.CENTER).addComponent(nazSoubLB).addComponent(nazSP)).    
        addGroup(gl.createParallelGroup(GroupLayout.Alignment.CENTER).addComponent(contTypeLB).addComponent(contSP)).
        addGroup(gl.createParallelGroup(GroupLayout.Alignment.CENTER).addComponent(dataSizeLB).addComponent(dSizeSP)).
        addGroup(gl.createParallelGroup(GroupLayout.Alignment.CENTER).addComponent(linkLB).addComponent(linkSP)).
        addGroup(gl.createParallelGroup().addComponent(prilozitLB).addComponent(prilozitCH)).
        addGroup(gl.createParallelGroup(GroupLayout.Alignment.CENTER).addComponent(exportNaEshopCH).addComponent(linkPictureCH)).
        addGroup(gl.createParallelGroup(GroupLayout.Alignment.CENTER).addComponent(hlavniCH)).
        addGroup(gl.createParallelGroup().addComponent(poznamLB).addComponent(poznamTA));
        gl.setVerticalGroup(vertGroup);
            
        // Visibility is decided once here. GroupLayout by default treats invisible components as
        // absent, so a hidden prilozit row takes no space.
        boolean bPrilozitVisible = isPrilozitVisible();
        prilozitLB.setVisible(bPrilozitVisible);
        prilozitCH.setVisible(bPrilozitVisible);
        // linkPictureCH is placed and bound in postInitComponents but is always hidden by this
        // method.
        linkPictureCH.setVisible(false);        
    }
    
    /**
     * Vrati komponentu obalenou do JScrollPane. <br>
     */
    private JScrollPane createScrollPanedComp(JComponent comp)
    {
        return new JScrollPane(comp);
    }
    
    //---------------------------------------------------------------------------------------------
    private void postInitComponents()
    {
        // Each call takes the component, its label (null for checkboxes that carry their own
        // text), "master" and a property name. dataSize gets no such call and is handled
        // separately below.
        postInitComponent(nazSoubTF, nazSoubLB, "master", "nazSoub");
        postInitComponent(contTypeTF, contTypeLB, "master", "contentType");
        postInitComponent(prilozitCH, prilozitLB, "master", "prilozit");
        postInitComponent(exportNaEshopCH, null, "master", "exportNaEshop");
        postInitComponent(hlavniCH, null, "master", "mainAttachment");
        postInitComponent(poznamTA, poznamLB, "master", "poznam");
        postInitComponent(linkTF, linkLB, "master", "link");
        postInitComponent(linkPictureCH, null, "master", "linkPicture");
        // checkbox bez vlastniho textu, popisek nese label
        prilozitCH.setText("");
        
        // Only the size label is localized from the Priloha bean settings; when no entry exists
        // (null), the label is left unchanged.
        final WSLangSetting dataSizeLS = WSConfig.getLangSetting(WSBundleConstants.GID_BEANS, Priloha.class.getName(), "dataSize");
        if (dataSizeLS != null) {
            dataSizeLB.setLocalizationSettings(dataSizeLS);
        }
        // Read-only because its text is written only by WSBindedVoPCHL from the bound value
        // object.
        dataSizeTF.setEditable(false);
        
        // Unlike isPrilozitVisible, which checks getOwnerForm, this check uses the table
        // controller's parent form.
        final WSFormPane parentForm = getTbc().getParentForm();     // na jakem je panel pouzit
        final boolean exportEnable = parentForm instanceof CenikHybridEB 
                                  || parentForm instanceof UzelE;
        // Shows or hides the export checkbox by its property name, for example hiding it when the
        // panel sits on a DokladEB.
        getAccessor().setVisible(exportEnable, "exportNaEshop");
    }
    
    //---------------------------------------------------------------------------------------------
    /**
     * Test zda je "prilozit" visible pro dany formular
     * @return true je povoleny pro tento formular, jinak false
     */
    private boolean isPrilozitVisible()
    {
        // Worked cases: a DokladEB owner with id NAV_DOKL_ID gives true; a DokladEB with any other
        // id gives false; a non-DokladEB or null owner gives false, because instanceof is false
        // for null.
        final WSFormPane parentForm = this.getOwnerForm(); 
        if (!(parentForm instanceof DokladEB)) { 
            return false;
        }
        int formId = ((DokladEB)parentForm).getFormInfo().getId();
        
        if (formId == UctoFormConstants.FAV_AKT_ID) 
            return true; 
        if (formId == UctoFormConstants.OBV_DOKL_ID)
            return true;
        if (formId == UctoFormConstants.NAV_DOKL_ID)
            return true;
        if (formId == UctoFormConstants.PPV_DOKL_ID)
            return true;
        
        return false;
    }
    
    //---------------------------------------------------------------------------------------------
    /**
     * Listener na udalost "bindedVoProperty". <br>
     */
    private class WSBindedVoPCHL implements PropertyChangeListener
    {
        /**
         * Ignores the event's old and new values and reads the size from whichever value object
         * getVo returns at that moment.
         */
        public void propertyChange(PropertyChangeEvent evt)
        {
            final long dataSize = getVo().getDataSize();
            // The raw byte count is turned into text with byte units before it is shown.
            final String value = WSFormatUtil.formatWithByteUnits(dataSize);
            dataSizeTF.setText(value);
        }
    }
    
    //=============================================================================================
    /**
     * Zobrazi nahled formulare. 
     */
    public static void main(String[] args) 
    {
        // Shows the panel through the no-argument constructor, so there is no owner form and the
        // prilozit row stays hidden.
        createAndShowFormPreview(PrilohaE.class);
    }
    
}  // class PrilohaE

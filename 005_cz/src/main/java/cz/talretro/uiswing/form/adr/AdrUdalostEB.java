/*
 * Builds and wires the Swing edit form for an AdrUdalost record, laid out with absolute bounds in
 * two tab panes: a main pane with the record's fields and attachments, and a secondary pane with
 * description, contacts, persons, selection keys, note and any readable sub-tables. initEPanel
 * drives setup: initComponents creates the components, postInitComponents binds each to a "master"
 * property and creates helpers, then customizeTabs relabels the tabs. Two CardLayout panels switch
 * on the project's advanced-activity flag and on the record's druhUdalK value. Property listeners
 * re-run the druhUdalK switch and the read-only contact detail. The attachments controller created
 * during setup is reused by tab customization, sub-table binding and dispose.
 */
package cz.talretro.uiswing.form.adr;

import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSFormInfo;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSButton;
import cz.talretro.uiswing.component.WSCheckBox;
import cz.talretro.uiswing.component.WSComboDateField;
import cz.talretro.uiswing.component.WSComboVOBox;
import cz.talretro.uiswing.component.WSComboVOField;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSList;
import cz.talretro.uiswing.component.WSLokCiselnikCB;
import cz.talretro.uiswing.component.WSTabbedPane;
import cz.talretro.uiswing.component.WSTableBPane;
import cz.talretro.uiswing.component.WSTextArea;
import cz.talretro.uiswing.component.WSTextField;
import cz.talretro.uiswing.component.WSTimeSpinner;
import cz.talretro.uiswing.component.WSToolBar;
import cz.talretro.uiswing.form.ManyToManyController;
import cz.talretro.uiswing.form.UctoFormEB;
import cz.talretro.uiswing.form.WSFormB;
import cz.talretro.uiswing.form.WSFormE;
import cz.talretro.uiswing.form.dok.FirmaZakazkaKontaktEBHelper;
import cz.talretro.uiswing.form.dok.OpenDokladAction;
import cz.talretro.uiswing.form.w.PrilohyTableBController;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.adr.AdrUdalost;
import cz.talretro.vo.adr.Kontakt;

import java.awt.CardLayout;
import java.awt.Dimension;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Collection;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.jdesktop.layout.GroupLayout;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AdrUdalostEB
    extends UctoFormEB<AdrUdalost>
{
    private static final Logger LOG = LoggerFactory.getLogger(BanSpojE.class);

    /**
     * Attachments sub-table controller; created in postInitComponents and then relied on by
     * customizeTabs, bindSubTables and dispose, so none of those may run before setup.
     */
    protected PrilohyTableBController prilohyTableBController;

    /**
     * Couples the kontaktCVB, firmaCVF and zakazkaCVB fields; this form forwards its
     * postInitComponents and initPropertyValueChangeListeners steps to it.
     */
    private FirmaZakazkaKontaktEBHelper firmaZakazkaKontaktHelper;

    /**
     * Created lazily by getOpenDoklAction; it stays null until something asks for it, and
     * refreshVoStateActions leaves it alone while it is null.
     */
    private OpenDokladAction openDoklAction;

    private JPanel aktivitaPN;

    private JPanel bodyPN;

    private WSCheckBox celodenniUdalCHB;

    private WSCheckBox celodenniUkolCHB;

    private JPanel dalsiSpecifikacePN;

    private WSComboDateField datDokonceniUdalCDF;

    private WSLabel datDokonceniUdalLB;

    private WSTimeSpinner datDokonceniUdalTIS;

    private WSComboDateField datDokonceniUkolCDF;

    private WSLabel datDokonceniUkolLB;

    private WSTimeSpinner datDokonceniUkolTIS;

    private WSComboDateField datPlatCDF;

    private WSLabel datPlatLB;

    private WSTimeSpinner datZahajeniTIS;

    private WSComboDateField datZahajeniUdalCDF;

    private WSLabel datZahajeniUdalLB;

    private WSTimeSpinner datZahajeniUdalTIS;

    private WSComboDateField datZahajeniUkolCDF;

    private WSLabel datZahajeniUkolLB;

    private WSTimeSpinner datZahajeniUkolTIS;

    /**
     * Shown only on the nepokrocileAktPN card, used when the project does not support advanced
     * activities; its property druhUdalK selects the card of druhUdalPN.
     */
    private WSLokCiselnikCB druhUdalKLCB;

    private WSLabel druhUdalLB;

    /**
     * CardLayout panel whose visible card is chosen by refreshDruhUdalPN from the record's
     * druhUdalK value.
     */
    private JPanel druhUdalPN;

    private WSLabel emailLB;

    private WSTextField emailTF;

    /**
     * Spacer card of druhUdalPN, shown when druhUdalK matches none of the known codes.
     */
    private JPanel emptyPN;

    private WSComboVOField extFirmaCVF;

    private WSLabel extFirmaLB;

    private WSComboVOField firmaCVF;

    private WSLabel firmaLB;

    private WSLabel funkceLB;

    private WSTextField funkceTF;

    private JPanel hlavniPN;

    private JPanel jPanel1;

    private JPanel jPanel2;

    private JPanel jPanel3;

    private WSLabel jmenoLB;

    private WSTextField jmenoTF;

    private WSButton kliceBT;

    private JPanel kliceButtonPN;

    /**
     * Filler under the selection-key button panel; initEPanel gives it preferredWeightY 1.0 while
     * the button panel gets 0.0.
     */
    private JPanel kliceGluePN;

    private WSLabel kliceLB;

    private WSList kliceList;

    private JScrollPane kliceScrollPane;

    private JPanel kontaktButtonPN;

    private WSComboVOBox kontaktCVB;

    /**
     * Filler under the contact buttons, weighted 1.0 against 0.0 for the button panel in
     * initEPanel.
     */
    private JPanel kontaktGluePN;

    private WSLabel kontaktLB;

    private WSButton kontaktOdebratBT;

    private WSButton kontaktPridatBT;

    /**
     * Read-only detail of one contact of the record, filled or cleared by valueChangeKontakty.
     */
    private JPanel kontaktyDetailPN;

    private WSList kontaktyList;

    private JPanel kontaktyPN;

    private JScrollPane kontaktyScrollPane;

    /**
     * CardLayout panel with the pokrocileAktPN and nepokrocileAktPN cards; refreshLicAktivitaPN
     * picks one from the project flag.
     */
    private JPanel licAktivitaPN;

    private WSLabel mobilLB;

    private WSTextField mobilTF;

    private JPanel nepokrocileAktPN;

    /**
     * Filler under the person buttons, weighted 1.0 while both person buttons get 0.0.
     */
    private JPanel osobyGluePN;

    private WSList osobyList;

    private WSButton osobyOdebratBT;

    private JPanel osobyPN;

    private WSButton osobyPridatBT;

    private JScrollPane osobyScrollPane;

    private JPanel pokrocileAktPN;

    private WSLabel popisLB;

    private JPanel popisPN;

    private WSTextArea popisTA;

    private WSLabel poznamLB;

    private WSTextArea poznamTA;

    private JPanel poznamkaPN;

    private WSLabel predmetLB;

    private WSTextField predmetTF;

    private WSLabel prijmeniLB;

    private WSTextField prijmeniTF;

    private WSLokCiselnikCB prioritaKLCB;

    private WSLabel prioritaLB;

    private WSLabel stavUdalLB;

    private WSLokCiselnikCB stavUdalLCB;

    private JPanel stitkyPN;

    private JPanel subjektyPN;

    private JPanel subtablesPN;

    private WSLabel telefonLB;

    private WSTextField telefonTF;

    private WSComboDateField terminCDF;

    private WSLabel terminLB;

    /**
     * Activity type, shown only on the pokrocileAktPN card; a change of typAkt re-runs
     * refreshDruhUdalPN.
     */
    private WSComboVOBox typAktCVB;

    private WSLabel typAktLB;

    private JPanel udalostPN;

    private JPanel ukolPN;

    private WSLabel umisteniLB;

    private WSTextField umisteniTF;

    private JPanel vedPoznamkaPN;

    /**
     * Secondary tab pane: the description, further specification and note tabs from
     * initComponents, plus one tab per readable sub-table from createCenterPane.
     */
    private WSTabbedPane vedlejsiTPN;

    private WSCheckBox volnoCHB;

    private WSComboVOBox vytvorilCVB;

    private WSLabel vytvorilLB;

    private WSComboVOField zakazkaCVB;

    private WSLabel zakazkaLB;

    /**
     * Main tab pane holding the Hlavní panel and, added in postInitComponents, the attachments
     * table.
     */
    private WSTabbedPane zakladTPN;

    private WSComboVOBox zodpPracCVB;

    private WSLabel zodpPracLB;

    public AdrUdalostEB()
    {
        // Passes a fixed form id constant to the superclass; the other constructor instead takes
        // form info, GUI panel and table controller from the caller.
        super(UctoFormConstants.ADR_BAN_ID);
    }

    public AdrUdalostEB(WSFormInfo formInfo, WSGUIPanel gui,
        WSTableBController tableBController)
    {
        super(formInfo, gui, tableBController);
    }

    /**
     * Setup order matters: fields are null until initComponents runs, the client properties and
     * bindings below dereference them, and customizeTabs needs the attachments controller created
     * in postInitComponents.
     */
    protected void initEPanel()
    {
        enableAccessibilityManager();

        initComponents();

        // inicializace vlastnosti komponent specifickych pro AdrUdalostEB
        // komponenty pro subformulare
        zakladTPN.putClientProperty("preferredWeightY", 0.0);
        // The button panels beside the contact, person and key lists, like zakladTPN, get vertical
        // weight 0.0, and only the glue panels under them carry a non-zero weight of 1.0.
        kontaktButtonPN.putClientProperty("preferredWeightY", 0.0);
        kontaktGluePN.putClientProperty("preferredWeightY", 1.0);
        osobyPridatBT.putClientProperty("preferredWeightY", 0.0);
        osobyOdebratBT.putClientProperty("preferredWeightY", 0.0);
        osobyGluePN.putClientProperty("preferredWeightY", 1.0);
        kliceButtonPN.putClientProperty("preferredWeightY", 0.0);
        kliceGluePN.putClientProperty("preferredWeightY", 1.0);

        postInitComponents();

        customizeTabs();
    }

    /**
     * Binds each input to its property on the "master" record through postInitComponent
     * (component, its label or null, source, property name), then adds the attachments tab, the
     * many-to-many list controllers, localized borders and the contact-selection listener.
     */
    @SuppressWarnings("boxing")
    private void postInitComponents()
    {
        // konfigurace komponent na dalsich zalozkach

        // overeni, ze AdrUdalost nebyla vytvorena nad adresarem
        boolean editableFirma = !(getOwnerForm() instanceof AdresarEB);
        // The firma field is bound at this point only when the owning form is not an AdresarEB.
        if (editableFirma)
        {
            postInitComponent(firmaCVF, firmaLB, "master", "firma");
        }

        // Created while kontaktCVB and zakazkaCVB are still unbound; the helper's own
        // postInitComponents runs as the last step of this method.
        firmaZakazkaKontaktHelper =
            new FirmaZakazkaKontaktEBHelper<AdrUdalost>(
                this, kontaktCVB, firmaCVF, zakazkaCVB);

        postInitComponent(typAktCVB, typAktLB, "master", "typAkt");
        
        postInitComponent(prioritaKLCB, prioritaLB, "master", "prioritaK");
        
        postInitComponent(druhUdalKLCB, druhUdalLB, "master", "druhUdalK");

        // hlavni panel
        postInitComponent(predmetTF, predmetLB, "master", "predmet");
        postInitComponent(zodpPracCVB, zodpPracLB, "master", "zodpPrac");
        postInitComponent(firmaCVF, firmaLB, "master", "firma");
        postInitComponent(extFirmaCVF, extFirmaLB, "master", "firmaExterni");
        postInitComponent(kontaktCVB, kontaktLB, "master", "kontakt");
        postInitComponent(vytvorilCVB, vytvorilLB, "master", "uzivatel");
        postInitComponent(zakazkaCVB, zakazkaLB, "master", "zakazka");
        // popisPN, vedPoznamkaPN
        postInitComponent(popisTA, popisLB, "master", "popis");
        postInitComponent(poznamTA, poznamLB, "master", "poznam");
        // stitky
        postInitComponent(kliceList, kliceLB, "master",
            "vybKlice");
        createVybKliceController(kliceBT);
        // ukolPN
        postInitComponent(stavUdalLCB, stavUdalLB, "master", "stavUdalK");
        // The task card and the event card each have a celodenni checkbox bound to the same
        // property; refreshDruhUdalPN shows at most one of these cards at a time.
        postInitComponent(celodenniUkolCHB, null, "master", "celodenni");
        postInitComponent(terminCDF, terminLB, "master", "termin");
        postInitComponent(datZahajeniUkolCDF, datZahajeniUkolLB, "master",
            "zahajeni");
        postInitComponent(datDokonceniUkolCDF, datDokonceniUkolLB, "master",
            "dokonceni");
        // Each date field and the time field of the spinner beside it are bound to the same
        // property, so zahajeni and dokonceni are edited as date plus time; zahajeni also appears
        // on the note card.
        postInitComponent(datZahajeniUkolTIS.getTimeField(), null, "master",
            "zahajeni");
        postInitComponent(datDokonceniUkolTIS.getTimeField(), null, "master",
            "dokonceni");
        // poznamkaPN
        postInitComponent(datPlatCDF, datPlatLB, "master",
            "zahajeni");
        postInitComponent(datZahajeniTIS.getTimeField(), null, "master",
            "zahajeni");
        // udalostPN
        postInitComponent(umisteniTF, umisteniLB, "master", "umisteni");
        postInitComponent(volnoCHB, null, "master", "volno");
        postInitComponent(celodenniUdalCHB, null, "master", "celodenni");
        postInitComponent(datZahajeniUdalCDF, datZahajeniUdalLB, "master",
            "zahajeni");
        postInitComponent(datDokonceniUdalCDF, datDokonceniUdalLB, "master",
            "dokonceni");
        postInitComponent(datZahajeniUdalTIS.getTimeField(), null, "master",
            "zahajeni");
        postInitComponent(datDokonceniUdalTIS.getTimeField(), null, "master",
            "dokonceni");

        // Appended after the Hlavní tab, so attachments become the second tab of zakladTPN.
        prilohyTableBController = new PrilohyTableBController(this);
        zakladTPN.addTab("Prilohy", prilohyTableBController.getTableBPane());
        
        // druhy podpanel panelu
        postInitComponent(kontaktyList, null, "master", "kontakty");
        postInitComponent(osobyList, null, "master", "osoby");

        // *** panel "Další specifikace"
        initKontaktyAOsoby();

        // *** vlastnosti komponent na záložce "Další specifikace"
        kontaktyPN.setBorder(BorderFactory.createTitledBorder(
            getLabelText("kontaktyPN")));
        osobyPN.setBorder(BorderFactory.createTitledBorder(
            getLabelText("osobyPN")));
        stitkyPN.setBorder(BorderFactory.createTitledBorder(
            getLabelText("klicePN")));

        kontaktyDetailPN.setBorder(BorderFactory.createTitledBorder(
            getLabelText("kontaktyDetailPN")));
        // Selecting another contact in the list refreshes the read-only detail fields.
        kontaktyList.addListSelectionListener(new ListSelectionListener()
        {
            @Override
            public void valueChanged(ListSelectionEvent e)
            {
                valueChangeKontakty();
            }
        });

        // Called only during setup, so the activity card follows the project flag and does not
        // change with the loaded record.
        refreshLicAktivitaPN();

        firmaZakazkaKontaktHelper.postInitComponents();
    }

    /**
     * Focuses whichever combo sits on the visible card of licAktivitaPN, using the same project
     * flag as refreshLicAktivitaPN.
     */
    @Override
    @SuppressWarnings("boxing")
    public void setFocusOnFirstComponent()
    {
        if (getUctoProject().isPokrocileAktivitySupported()) {
            setFocusOnComponent(typAktCVB);
        } else {
            setFocusOnComponent(druhUdalKLCB);
        }
    }

    /**
     * Returns null; instead of building a separate center pane, it adds each sub-table whose form
     * the user may read as a tab of vedlejsiTPN, titled by its controller and sized 450 by 230. A
     * controller without read privilege gets no tab.
     */
    @Override
    protected JComponent createCenterPane()
    {
        WSTableBController[] controllers = createSubTableBControllers();
        for (int i = 0; i < controllers.length; i++)
        {
            int formId = controllers[i].getVoBL().getFormInfo().getId();
            if (getProject().hasReadPrivilege(formId)) {
                WSTableBPane tableBPane = controllers[i].getTableBPane();

                String title = controllers[i].getVoTitle();

                tableBPane.setPreferredSize(new Dimension(450, 230));
                vedlejsiTPN.addTab(title, tableBPane);
            }
        }

        return null;
    }

    /**
     * Creates list controllers for the kontakty and osoby collections; each wires an add button, a
     * remove button and a quick remove action. Contacts are picked from a table chooser, persons
     * from a list chooser.
     */
    @SuppressWarnings("boxing")
    private void initKontaktyAOsoby()
    {

        ManyToManyController kontaktyCtrl =
            new ManyToManyController<Kontakt>(this, UctoFormConstants.ADR_KON_ID,
                "kontakty", kontaktyList,
                ManyToManyController.ChooserType.TableChooser)
            {
                // Narrows the contact chooser to contacts of the event's firm. With no form, no
                // record or no firm the chooser opens unfiltered; for example an event for firm F
                // shows only contacts whose firma equals F.
                @SuppressWarnings("synthetic-access")
                @Override
                public WSFormB createChoosingForm(int formId, WSFormE owner,
                    Collection<Integer> selVoIds)
                {
                    WSFormB formB = super.createChoosingForm(formId, owner,
                        selVoIds);

                    // filtrace pro kontakty z vybrane firmy
                    AdrUdalost udalost = AdrUdalostEB.this.getVo();

                    if (formB != null && udalost != null
                        && udalost.getFirma() != null)
                    {
                        WSFilters.WSFilter filter =
                            WSFilters.eq("firma", udalost.getFirma());
                        // The filter is stored on the chooser's business layer under the firma
                        // property key.
                        formB.getVoBL().putPropertyFilter("firma", filter);
                    }

                    return formB;
                }
            };
        kontaktyCtrl.registerAktualizujAction(kontaktPridatBT);
        kontaktyCtrl.registerOdeberAction(kontaktOdebratBT);
        kontaktyCtrl.registerOdeberQuickAction();

        ManyToManyController osobyCtrl =
            new ManyToManyController(this, UctoFormConstants.CIS_OSOBY_ID, "osoby",
                osobyList, ManyToManyController.ChooserType.ListChooser);
        osobyCtrl.registerAktualizujAction(osobyPridatBT);
        osobyCtrl.registerOdeberAction(osobyOdebratBT);
        osobyCtrl.registerOdeberQuickAction();
    }

    /**
     * Relabels the tabs by label key. The attachments entry needs prilohyTableBController, so this
     * must run after postInitComponents.
     */
    private void customizeTabs()
    {
        customizeTab(zakladTPN, hlavniPN, "hlavniPN");
        customizeTab(zakladTPN, prilohyTableBController.getTableBPane(),
            "dokladEBPrilohyPN");

        customizeTab(vedlejsiTPN, popisPN, "popisPN");
        customizeTab(vedlejsiTPN, dalsiSpecifikacePN,
            "dalsiSpecifikacePN");
        customizeTab(vedlejsiTPN, vedPoznamkaPN,
            "poznamkaPN");
    }

    /**
     * Disposes the superclass state first, then the attachments controller created in
     * postInitComponents.
     */
    @Override
    public void dispose()
    {
        super.dispose();
        
        prilohyTableBController.dispose();
    }

    /**
     * Adds the open-document button; calling getOpenDoklAction here creates the action, so from
     * then on refreshVoStateActions can enable or disable it.
     */
    @Override
    protected WSToolBar createExtendedToolBar()
    {
        WSToolBar toolBar = super.createExtendedToolBar();
        toolBar.addLargeButton(getOpenDoklAction());
        return toolBar;
    }

    /**
     * Lazy getter: the first call builds the action through the overridable createOpenDoklAction,
     * and later calls return that same instance.
     */
    public OpenDokladAction getOpenDoklAction()
    {
        if (openDoklAction == null)
        {
            openDoklAction = createOpenDoklAction();
        }
        return openDoklAction;
    }

    /**
     * Overridable factory; the default action is bound to this form and set to FORM_E mode.
     */
    protected OpenDokladAction createOpenDoklAction()
    {
        OpenDokladAction action = new OpenDokladAction(this);
        action.setFormMode(OpenDokladAction.FormMode.FORM_E);
        return action;
    }

    /**
     * Besides the inherited action states, enables the open-document action only when there is a
     * current record with a non-null doklad; for example a new event without a document leaves the
     * button disabled.
     */
    @Override
    protected void refreshVoStateActions(AdrUdalost vo)
    {
        super.refreshVoStateActions(vo);

        if (openDoklAction != null)
        {
            boolean bOpenDokladEnabled = vo != null && vo.getDoklad() != null;
            openDoklAction.setEnabled(bOpenDokladEnabled);
        }
    }

    /**
     * After the inherited sub-tables are bound, the attachments table is rebound to the same
     * record.
     */
    @Override
    protected void bindSubTables(AdrUdalost vo)
    {
        super.bindSubTables(vo);

        prilohyTableBController.bindPrilohySubTable(vo);
    }

    /**
     * Each listener is registered and its handler is then called once directly, so the card and
     * the contact detail match the already loaded record before any change event fires.
     */
    @Override
    protected void initPropertyValueChangeListeners()
    {
        addMasterPropertyValueChangeListener("typAkt",
            new PropertyChangeListener()
            {
                @Override
                public void propertyChange(PropertyChangeEvent evt)
                {
                    valueChangeTypAkt();
                }
            });
        this.valueChangeTypAkt();

        addMasterPropertyValueChangeListener("druhUdalK",
            new PropertyChangeListener()
            {
                @Override
                public void propertyChange(PropertyChangeEvent evt)
                {
                    valueChangeDruhUdalK();
                }
            });
        this.valueChangeDruhUdalK();

        addMasterPropertyValueChangeListener("kontakty",
            new PropertyChangeListener()
            {
                @Override
                public void propertyChange(PropertyChangeEvent evt)
                {
                    valueChangeKontakty();
                }
            });
        this.valueChangeKontakty();

        // The firm, order and contact helper registers its own listeners after these three.
        firmaZakazkaKontaktHelper.initPropertyValueChangeListeners();
    }

    /**
     * A change of activity type re-evaluates the druhUdalPN card, although the card choice itself
     * reads only druhUdalK.
     */
    private void valueChangeTypAkt()
    {
        refreshDruhUdalPN();
    }

    private void valueChangeDruhUdalK()
    {
        refreshDruhUdalPN();
    }

    /**
     * Maps druhUdalK to a card: druhUdal.ukol and druhUdal.workflow show ukolPN, druhUdal.pozn
     * shows poznamkaPN, druhUdal.udal shows udalostPN, and any other value shows emptyPN. The
     * names must match those used when the cards were added in initComponents. getVo() is
     * dereferenced, so a current record is expected.
     */
    @SuppressWarnings("boxing")
    private void refreshDruhUdalPN()
    {
        // If the layout is not a CardLayout, no card is switched.
        if (druhUdalPN.getLayout() instanceof CardLayout)
        {
            CardLayout cl = (CardLayout)druhUdalPN.getLayout();
            String name = "emptyPN";
            if (WSValidationUtil.equals(getVo().getDruhUdalK(),
                "druhUdal.ukol") || WSValidationUtil.equals(
                    getVo().getDruhUdalK(), "druhUdal.workflow"))
            {
                name = "ukolPN";
            }
            else if (WSValidationUtil.equals(
                getVo().getDruhUdalK(), "druhUdal.pozn"))
            {
                name = "poznamkaPN";
            }
            else if (WSValidationUtil.equals(
                getVo().getDruhUdalK(), "druhUdal.udal"))
            {
                name = "udalostPN";
            }
            cl.show(druhUdalPN, name);
        }
    }

    /**
     * Shows the advanced card with typAktCVB when the project supports advanced activities,
     * otherwise the card with druhUdalKLCB.
     */
    private void refreshLicAktivitaPN()
    {
        if (licAktivitaPN.getLayout() instanceof CardLayout)
        {
            CardLayout cl = (CardLayout)licAktivitaPN.getLayout();
            String name =
                getUctoProject().isPokrocileAktivitySupported() ?
                    "pokrocileAktPN" : "nepokrocileAktPN";
            cl.show(licAktivitaPN, name);
        }

    }

    /**
     * Fills the read-only contact detail from the selected list entry if it is a Kontakt,
     * otherwise from the first contact the record's collection yields. With no record or no
     * contacts all six fields are cleared. For example, with contacts A and B and nothing
     * selected, the detail shows whichever comes first in iteration order; selecting B then shows
     * B.
     */
    private void valueChangeKontakty()
    {
        if (getVo() != null && !getVo().getKontakty().isEmpty())
        {
            Kontakt kontakt = null;
            if (kontaktyList.getSelectedValue() instanceof Kontakt)
            {
                kontakt = (Kontakt)kontaktyList.getSelectedValue();
            }
            else
            {
                kontakt =
                    (getVo()).getKontakty().iterator()
                        .next();
            }
            prijmeniTF.setText(kontakt.getPrijmeni());
            jmenoTF.setText(kontakt.getJmeno());
            funkceTF.setText(kontakt.getFunkce());
            emailTF.setText(kontakt.getEmail());
            telefonTF.setText(kontakt.getTel());
            mobilTF.setText(kontakt.getMobil());
        }
        else
        {
            prijmeniTF.setText(null);
            jmenoTF.setText(null);
            funkceTF.setText(null);
            emailTF.setText(null);
            telefonTF.setText(null);
            mobilTF.setText(null);
        }
    }

    /**
     * Creates every component and places it with absolute bounds inside null-layout panels; the
     * CardLayout card names and tab titles set here are the ones later code switches and relabels.
     */
    @SuppressWarnings({ "boxing", "fallthrough" })
    private void initComponents()
    {
        bodyPN = new JPanel();
        zakladTPN = new WSTabbedPane();
        hlavniPN = new JPanel();
        aktivitaPN = new JPanel();
        predmetLB = new WSLabel();
        predmetTF = new WSTextField();
        prioritaLB = new WSLabel();
        prioritaKLCB = new WSLokCiselnikCB();
        licAktivitaPN = new JPanel();
        pokrocileAktPN = new JPanel();
        typAktLB = new WSLabel();
        typAktCVB = new WSComboVOBox();
        nepokrocileAktPN = new JPanel();
        druhUdalLB = new WSLabel();
        druhUdalKLCB = new WSLokCiselnikCB();
        subjektyPN = new JPanel();
        zakazkaLB = new WSLabel();
        firmaLB = new WSLabel();
        firmaCVF = new WSComboVOField();
        zakazkaCVB = new WSComboVOField();
        zodpPracLB = new WSLabel();
        zodpPracCVB = new WSComboVOBox();
        kontaktLB = new WSLabel();
        vytvorilLB = new WSLabel();
        vytvorilCVB = new WSComboVOBox();
        extFirmaCVF = new WSComboVOField();
        extFirmaLB = new WSLabel();
        kontaktCVB = new WSComboVOBox();
        druhUdalPN = new JPanel();
        poznamkaPN = new JPanel();
        datPlatLB = new WSLabel();
        datPlatCDF = new WSComboDateField();
        jPanel2 = new JPanel();
        datZahajeniTIS = new WSTimeSpinner();
        udalostPN = new JPanel();
        umisteniLB = new WSLabel();
        celodenniUdalCHB = new WSCheckBox();
        umisteniTF = new WSTextField();
        volnoCHB = new WSCheckBox();
        jPanel3 = new JPanel();
        datZahajeniUdalLB = new WSLabel();
        datZahajeniUdalCDF = new WSComboDateField();
        datZahajeniUdalTIS = new WSTimeSpinner();
        datDokonceniUdalLB = new WSLabel();
        datDokonceniUdalCDF = new WSComboDateField();
        datDokonceniUdalTIS = new WSTimeSpinner();
        emptyPN = new JPanel();
        ukolPN = new JPanel();
        stavUdalLB = new WSLabel();
        celodenniUkolCHB = new WSCheckBox();
        stavUdalLCB = new WSLokCiselnikCB();
        jPanel1 = new JPanel();
        terminLB = new WSLabel();
        datZahajeniUkolCDF = new WSComboDateField();
        datDokonceniUkolCDF = new WSComboDateField();
        terminCDF = new WSComboDateField();
        datZahajeniUkolLB = new WSLabel();
        datDokonceniUkolLB = new WSLabel();
        datZahajeniUkolTIS = new WSTimeSpinner();
        datDokonceniUkolTIS = new WSTimeSpinner();
        vedlejsiTPN = new WSTabbedPane();
        popisPN = new JPanel();
        popisLB = new WSLabel();
        popisTA = new WSTextArea();
        dalsiSpecifikacePN = new JPanel();
        subtablesPN = new JPanel();
        kontaktyPN = new JPanel();
        kontaktButtonPN = new JPanel();
        kontaktPridatBT = new WSButton();
        kontaktOdebratBT = new WSButton();
        kontaktGluePN = new JPanel();
        kontaktyScrollPane = new JScrollPane();
        kontaktyList = new WSList();
        osobyPN = new JPanel();
        osobyPridatBT = new WSButton();
        osobyOdebratBT = new WSButton();
        osobyScrollPane = new JScrollPane();
        osobyList = new WSList();
        osobyGluePN = new JPanel();
        stitkyPN = new JPanel();
        kliceScrollPane = new JScrollPane();
        kliceList = new WSList();
        kliceButtonPN = new JPanel();
        kliceLB = new WSLabel();
        kliceBT = new WSButton();
        kliceGluePN = new JPanel();
        kontaktyDetailPN = new JPanel();
        prijmeniLB = new WSLabel();
        jmenoLB = new WSLabel();
        prijmeniTF = new WSTextField();
        jmenoTF = new WSTextField();
        funkceLB = new WSLabel();
        emailLB = new WSLabel();
        funkceTF = new WSTextField();
        emailTF = new WSTextField();
        telefonLB = new WSLabel();
        mobilLB = new WSLabel();
        telefonTF = new WSTextField();
        mobilTF = new WSTextField();
        vedPoznamkaPN = new JPanel();
        poznamLB = new WSLabel();
        poznamTA = new WSTextArea();

        // Null layouts throughout: every child needs an explicit setBounds call, and resizing the
        // form does not reposition anything.
        setLayout(null);

        bodyPN.setName("ePanel");
        bodyPN.setLayout(null);

        zakladTPN.setPreferredSize(new Dimension(790, 190));

        hlavniPN.setLayout(null);

        aktivitaPN.setLayout(null);

        predmetLB.setText("Předmět:");
        aktivitaPN.add(predmetLB);
        predmetLB.setBounds(10, 30, 100, 20);
        aktivitaPN.add(predmetTF);
        predmetTF.setBounds(110, 30, 340, 20);

        prioritaLB.setText("Priorita:");
        aktivitaPN.add(prioritaLB);
        prioritaLB.setBounds(10, 50, 100, 20);
        aktivitaPN.add(prioritaKLCB);
        prioritaKLCB.setBounds(110, 50, 190, 20);

        // Card names given when adding to licAktivitaPN must equal the strings used in
        // refreshLicAktivitaPN.
        licAktivitaPN.setLayout(new CardLayout());

        pokrocileAktPN.setLayout(null);

        typAktLB.setText("Typ aktivity:");
        pokrocileAktPN.add(typAktLB);
        typAktLB.setBounds(0, 10, 100, 20);
        pokrocileAktPN.add(typAktCVB);
        typAktCVB.setBounds(100, 10, 190, 20);

        licAktivitaPN.add(pokrocileAktPN, "pokrocileAktPN");

        nepokrocileAktPN.setLayout(null);

        druhUdalLB.setText("Druh události:");
        nepokrocileAktPN.add(druhUdalLB);
        druhUdalLB.setBounds(0, 10, 100, 20);

        druhUdalKLCB.setModel(new DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        nepokrocileAktPN.add(druhUdalKLCB);
        druhUdalKLCB.setBounds(100, 10, 160, 20);

        licAktivitaPN.add(nepokrocileAktPN, "nepokrocileAktPN");

        aktivitaPN.add(licAktivitaPN);
        licAktivitaPN.setBounds(10, 0, 290, 30);

        hlavniPN.add(aktivitaPN);
        aktivitaPN.setBounds(0, 0, 460, 70);

        // Labels sit at x 0 with width 160 and fields at x 160, one 20-pixel row each: zodpPrac at
        // y 10, firma 30, extFirma 50, kontakt 70, zakazka 90, vytvoril 110.
        subjektyPN.setLayout(null);

        zakazkaLB.setText("Zakázka:");
        subjektyPN.add(zakazkaLB);
        zakazkaLB.setBounds(0, 90, 160, 20);

        firmaLB.setText("Firma:");
        subjektyPN.add(firmaLB);
        firmaLB.setBounds(0, 30, 160, 20);
        subjektyPN.add(firmaCVF);
        firmaCVF.setBounds(160, 30, 130, 20);
        subjektyPN.add(zakazkaCVB);
        zakazkaCVB.setBounds(160, 90, 130, 20);

        zodpPracLB.setText("Zodpovědný pracovník:");
        subjektyPN.add(zodpPracLB);
        zodpPracLB.setBounds(0, 10, 160, 20);
        subjektyPN.add(zodpPracCVB);
        zodpPracCVB.setBounds(160, 10, 130, 20);

        kontaktLB.setText("Kontakt:");
        subjektyPN.add(kontaktLB);
        kontaktLB.setBounds(0, 70, 160, 20);

        vytvorilLB.setText("Vytvořil:");
        subjektyPN.add(vytvorilLB);
        vytvorilLB.setBounds(0, 110, 160, 20);
        subjektyPN.add(vytvorilCVB);
        vytvorilCVB.setBounds(160, 110, 130, 20);
        subjektyPN.add(extFirmaCVF);
        extFirmaCVF.setBounds(160, 50, 130, 20);

        extFirmaLB.setText("Externí firma:");
        subjektyPN.add(extFirmaLB);
        extFirmaLB.setBounds(0, 50, 160, 20);
        subjektyPN.add(kontaktCVB);
        kontaktCVB.setBounds(160, 70, 130, 20);

        hlavniPN.add(subjektyPN);
        subjektyPN.setBounds(470, 0, 315, 130);

        // druhUdalPN gets the cards poznamkaPN, udalostPN, emptyPN and ukolPN, named exactly as in
        // refreshDruhUdalPN.
        druhUdalPN.setLayout(new CardLayout());

        poznamkaPN.setLayout(null);

        datPlatLB.setText("Datum platnosti:");
        poznamkaPN.add(datPlatLB);
        datPlatLB.setBounds(10, 10, 120, 20);
        poznamkaPN.add(datPlatCDF);
        datPlatCDF.setBounds(130, 10, 110, 20);

        // Empty GroupLayout panel with a fixed 345 by 50 size that only occupies space on the note
        // card.
        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
            .add(0, 345, Short.MAX_VALUE)
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
            .add(0, 50, Short.MAX_VALUE)
        );

        poznamkaPN.add(jPanel2);
        jPanel2.setBounds(425, 10, 345, 50);
        // The note card has one date field and one time field, both bound to zahajeni.
        poznamkaPN.add(datZahajeniTIS);
        datZahajeniTIS.setBounds(250, 10, 55, 20);

        druhUdalPN.add(poznamkaPN, "poznamkaPN");

        udalostPN.setLayout(null);

        umisteniLB.setText("Umístění:");
        udalostPN.add(umisteniLB);
        umisteniLB.setBounds(10, 10, 90, 20);

        celodenniUdalCHB.setText("Celodenní");
        udalostPN.add(celodenniUdalCHB);
        celodenniUdalCHB.setBounds(10, 50, 110, 20);
        udalostPN.add(umisteniTF);
        umisteniTF.setBounds(100, 10, 210, 20);

        volnoCHB.setText("Volno");
        udalostPN.add(volnoCHB);
        volnoCHB.setBounds(10, 30, 90, 20);

        // Event dates block: zahajeni on the first row and dokonceni on the second, each with a
        // date field at x 120 and a time spinner at x 240.
        jPanel3.setLayout(null);

        datZahajeniUdalLB.setText("Zahájení:");
        jPanel3.add(datZahajeniUdalLB);
        datZahajeniUdalLB.setBounds(0, 0, 120, 20);
        jPanel3.add(datZahajeniUdalCDF);
        datZahajeniUdalCDF.setBounds(120, 0, 110, 20);
        jPanel3.add(datZahajeniUdalTIS);
        datZahajeniUdalTIS.setBounds(240, 0, 55, 20);

        datDokonceniUdalLB.setText("Dokončení:");
        jPanel3.add(datDokonceniUdalLB);
        datDokonceniUdalLB.setBounds(0, 20, 120, 20);
        jPanel3.add(datDokonceniUdalCDF);
        datDokonceniUdalCDF.setBounds(120, 20, 110, 20);
        jPanel3.add(datDokonceniUdalTIS);
        datDokonceniUdalTIS.setBounds(240, 20, 55, 20);

        udalostPN.add(jPanel3);
        jPanel3.setBounds(330, 10, 430, 60);

        druhUdalPN.add(udalostPN, "udalostPN");

        // Empty card sized 792 by 80, the same as the druhUdalPN bounds it fills.
        GroupLayout emptyPNLayout = new GroupLayout(emptyPN);
        emptyPN.setLayout(emptyPNLayout);
        emptyPNLayout.setHorizontalGroup(
            emptyPNLayout.createParallelGroup(GroupLayout.LEADING)
            .add(0, 792, Short.MAX_VALUE)
        );
        emptyPNLayout.setVerticalGroup(
            emptyPNLayout.createParallelGroup(GroupLayout.LEADING)
            .add(0, 80, Short.MAX_VALUE)
        );

        druhUdalPN.add(emptyPN, "emptyPN");

        ukolPN.setLayout(null);

        stavUdalLB.setText("Stav události:");
        ukolPN.add(stavUdalLB);
        stavUdalLB.setBounds(10, 10, 100, 20);

        celodenniUkolCHB.setText("celodenní");
        ukolPN.add(celodenniUkolCHB);
        celodenniUkolCHB.setBounds(110, 40, 170, 20);
        ukolPN.add(stavUdalLCB);
        stavUdalLCB.setBounds(110, 10, 170, 20);

        // Task dates block: termin at y 0, zahajeni at 20 and dokonceni at 40, with time spinners
        // at x 240 beside the last two date fields.
        jPanel1.setLayout(null);

        terminLB.setText("Termin realizace:");
        jPanel1.add(terminLB);
        terminLB.setBounds(0, 0, 120, 20);
        jPanel1.add(datZahajeniUkolCDF);
        datZahajeniUkolCDF.setBounds(120, 20, 110, 20);
        jPanel1.add(datDokonceniUkolCDF);
        datDokonceniUkolCDF.setBounds(120, 40, 110, 20);
        jPanel1.add(terminCDF);
        terminCDF.setBounds(120, 0, 110, 20);

        datZahajeniUkolLB.setText("Zahájení:");
        jPanel1.add(datZahajeniUkolLB);
        datZahajeniUkolLB.setBounds(0, 20, 120, 20);

        datDokonceniUkolLB.setText("Dokončení:");
        jPanel1.add(datDokonceniUkolLB);
        datDokonceniUkolLB.setBounds(0, 40, 120, 20);
        jPanel1.add(datZahajeniUkolTIS);
        datZahajeniUkolTIS.setBounds(240, 20, 55, 20);
        jPanel1.add(datDokonceniUkolTIS);
        datDokonceniUkolTIS.setBounds(240, 40, 55, 20);

        ukolPN.add(jPanel1);
        jPanel1.setBounds(300, 10, 470, 80);

        druhUdalPN.add(ukolPN, "ukolPN");

        hlavniPN.add(druhUdalPN);
        // Placed below aktivitaPN, which ends at y 70, and subjektyPN, which ends at y 130.
        druhUdalPN.setBounds(0, 140, 792, 80);

        zakladTPN.addTab("Hlavní", hlavniPN);

        bodyPN.add(zakladTPN);
        zakladTPN.setBounds(5, 0, 790, 260);

        popisPN.setLayout(null);

        popisLB.setText("Popis: ");
        popisPN.add(popisLB);
        popisLB.setBounds(10, 10, 80, 20);

        popisTA.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        popisPN.add(popisTA);
        popisTA.setBounds(100, 10, 670, 180);

        // The titles of this and the next two tabs are replaced by customizeTabs through label
        // keys.
        vedlejsiTPN.addTab("Popis", popisPN);

        dalsiSpecifikacePN.setLayout(null);

        // The three titled boxes sit side by side: contacts from x 3 with width 266, persons from
        // x 269 with width 266, keys from x 535 with width 250, ending at 785 inside the 790-wide
        // panel.
        subtablesPN.setLayout(null);

        kontaktyPN.setBorder(BorderFactory.createTitledBorder("Kontakty"));
        kontaktyPN.setLayout(null);

        kontaktButtonPN.setLayout(null);

        kontaktPridatBT.setText("Přidat");
        kontaktButtonPN.add(kontaktPridatBT);
        kontaktPridatBT.setBounds(0, 0, 80, 29);

        kontaktOdebratBT.setText("Odebrat");
        kontaktButtonPN.add(kontaktOdebratBT);
        kontaktOdebratBT.setBounds(0, 30, 80, 29);

        kontaktyPN.add(kontaktButtonPN);
        kontaktButtonPN.setBounds(10, 20, 80, 60);

        GroupLayout kontaktGluePNLayout = new GroupLayout(kontaktGluePN);
        kontaktGluePN.setLayout(kontaktGluePNLayout);
        kontaktGluePNLayout.setHorizontalGroup(
            kontaktGluePNLayout.createParallelGroup(GroupLayout.LEADING)
            .add(0, 80, Short.MAX_VALUE)
        );
        kontaktGluePNLayout.setVerticalGroup(
            kontaktGluePNLayout.createParallelGroup(GroupLayout.LEADING)
            .add(0, 20, Short.MAX_VALUE)
        );

        kontaktyPN.add(kontaktGluePN);
        kontaktGluePN.setBounds(10, 80, 80, 20);

        // The list is the scroll pane's view, so a long contact list scrolls inside the fixed 150
        // by 80 box.
        kontaktyScrollPane.setViewportView(kontaktyList);

        kontaktyPN.add(kontaktyScrollPane);
        kontaktyScrollPane.setBounds(100, 20, 150, 80);

        subtablesPN.add(kontaktyPN);
        kontaktyPN.setBounds(3, 0, 266, 110);

        osobyPN.setBorder(BorderFactory.createTitledBorder("Osoby"));
        osobyPN.setLayout(null);

        osobyPridatBT.setText("Přidat");
        osobyPN.add(osobyPridatBT);
        osobyPridatBT.setBounds(10, 20, 90, 29);

        osobyOdebratBT.setText("Odebrat");
        osobyPN.add(osobyOdebratBT);
        osobyOdebratBT.setBounds(10, 50, 90, 29);

        osobyScrollPane.setViewportView(osobyList);

        osobyPN.add(osobyScrollPane);
        osobyScrollPane.setBounds(110, 20, 150, 80);

        GroupLayout osobyGluePNLayout = new GroupLayout(osobyGluePN);
        osobyGluePN.setLayout(osobyGluePNLayout);
        osobyGluePNLayout.setHorizontalGroup(
            osobyGluePNLayout.createParallelGroup(GroupLayout.LEADING)
            .add(0, 90, Short.MAX_VALUE)
        );
        osobyGluePNLayout.setVerticalGroup(
            osobyGluePNLayout.createParallelGroup(GroupLayout.LEADING)
            .add(0, 20, Short.MAX_VALUE)
        );

        osobyPN.add(osobyGluePN);
        osobyGluePN.setBounds(10, 80, 90, 20);

        subtablesPN.add(osobyPN);
        osobyPN.setBounds(269, 0, 266, 110);

        stitkyPN.setBorder(BorderFactory.createTitledBorder("Štítky"));
        stitkyPN.setLayout(null);

        kliceScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

        // Keys wrap horizontally and the horizontal scroll bar is disabled, so a long key list
        // wraps onto further rows and scrolls vertically.
        kliceList.setLayoutOrientation(WSList.HORIZONTAL_WRAP);
        kliceScrollPane.setViewportView(kliceList);

        stitkyPN.add(kliceScrollPane);
        kliceScrollPane.setBounds(90, 20, 150, 80);

        kliceButtonPN.setLayout(null);

        kliceLB.setText("Výběrové klíče: ");
        kliceButtonPN.add(kliceLB);
        kliceLB.setBounds(0, 35, 80, 20);

        kliceBT.setText("Vyber");
        kliceButtonPN.add(kliceBT);
        kliceBT.setBounds(0, 0, 70, 29);

        stitkyPN.add(kliceButtonPN);
        kliceButtonPN.setBounds(10, 20, 80, 60);

        GroupLayout kliceGluePNLayout = new GroupLayout(kliceGluePN);
        kliceGluePN.setLayout(kliceGluePNLayout);
        kliceGluePNLayout.setHorizontalGroup(
            kliceGluePNLayout.createParallelGroup(GroupLayout.LEADING)
            .add(0, 80, Short.MAX_VALUE)
        );
        kliceGluePNLayout.setVerticalGroup(
            kliceGluePNLayout.createParallelGroup(GroupLayout.LEADING)
            .add(0, 20, Short.MAX_VALUE)
        );

        stitkyPN.add(kliceGluePN);
        kliceGluePN.setBounds(10, 80, 80, 20);

        subtablesPN.add(stitkyPN);
        stitkyPN.setBounds(535, 0, 250, 110);

        dalsiSpecifikacePN.add(subtablesPN);
        subtablesPN.setBounds(0, 10, 790, 110);

        // All six detail fields are non-editable; they only mirror the contact chosen in
        // valueChangeKontakty.
        kontaktyDetailPN.setBorder(BorderFactory.createTitledBorder("Detail kontaktu"));
        kontaktyDetailPN.setLayout(null);

        prijmeniLB.setText("Příjmení:");
        kontaktyDetailPN.add(prijmeniLB);
        prijmeniLB.setBounds(10, 20, 90, 20);

        jmenoLB.setText("Jméno:");
        kontaktyDetailPN.add(jmenoLB);
        jmenoLB.setBounds(10, 40, 90, 20);

        prijmeniTF.setEditable(false);
        kontaktyDetailPN.add(prijmeniTF);
        prijmeniTF.setBounds(100, 20, 150, 20);

        jmenoTF.setEditable(false);
        kontaktyDetailPN.add(jmenoTF);
        jmenoTF.setBounds(100, 40, 150, 20);

        funkceLB.setText("Funkce:");
        kontaktyDetailPN.add(funkceLB);
        funkceLB.setBounds(290, 20, 90, 20);

        emailLB.setText("E-mail:");
        kontaktyDetailPN.add(emailLB);
        emailLB.setBounds(290, 40, 90, 20);

        funkceTF.setEditable(false);
        kontaktyDetailPN.add(funkceTF);
        funkceTF.setBounds(380, 20, 150, 20);

        emailTF.setEditable(false);
        kontaktyDetailPN.add(emailTF);
        emailTF.setBounds(380, 40, 150, 20);

        telefonLB.setText("Telefon:");
        kontaktyDetailPN.add(telefonLB);
        telefonLB.setBounds(550, 20, 70, 20);

        mobilLB.setText("Mobil:");
        kontaktyDetailPN.add(mobilLB);
        mobilLB.setBounds(550, 40, 70, 20);

        telefonTF.setEditable(false);
        kontaktyDetailPN.add(telefonTF);
        telefonTF.setBounds(620, 20, 150, 20);

        mobilTF.setEditable(false);
        kontaktyDetailPN.add(mobilTF);
        mobilTF.setBounds(620, 40, 150, 20);

        dalsiSpecifikacePN.add(kontaktyDetailPN);
        kontaktyDetailPN.setBounds(3, 120, 780, 70);

        vedlejsiTPN.addTab("Dalsi specifikace", dalsiSpecifikacePN);

        vedPoznamkaPN.setLayout(null);

        poznamLB.setText("Poznámka: ");
        vedPoznamkaPN.add(poznamLB);
        poznamLB.setBounds(10, 10, 80, 20);

        poznamTA.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        vedPoznamkaPN.add(poznamTA);
        poznamTA.setBounds(100, 10, 670, 180);

        vedlejsiTPN.addTab("Poznamka", vedPoznamkaPN);

        bodyPN.add(vedlejsiTPN);
        vedlejsiTPN.setBounds(10, 260, 790, 240);

        add(bodyPN);
        bodyPN.setBounds(0, 0, 800, 490);
    }

    /**
     * Starts a standalone preview of this form through createAndShowFormPreview.
     */
    public static void main(String[] args)
    {
        createAndShowFormPreview(AdrUdalostEB.class);
    }
}

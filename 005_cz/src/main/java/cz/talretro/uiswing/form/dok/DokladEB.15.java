package cz.talretro.uiswing.form.dok;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.WSAccessDeniedException;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.uiswing.component.WSButton;
import cz.talretro.uiswing.component.WSCheckBox;
import cz.talretro.uiswing.component.WSComboBox;
import cz.talretro.uiswing.component.WSComboDateField;
import cz.talretro.uiswing.component.WSComboTextArea;
import cz.talretro.uiswing.component.WSComboVOBox;
import cz.talretro.uiswing.component.WSComboVOField;
import cz.talretro.uiswing.component.WSCurrencyField;
import cz.talretro.uiswing.component.WSDoubleField;
import cz.talretro.uiswing.component.WSIntegerField;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSLinkLabel;
import cz.talretro.uiswing.component.WSList;
import cz.talretro.uiswing.component.WSLokCiselnikCB;
import cz.talretro.uiswing.component.WSTabbedPane;
import cz.talretro.uiswing.component.WSTextArea;
import cz.talretro.uiswing.component.WSTextField;
import cz.talretro.uiswing.event.WSScannerEventListener;
import cz.talretro.uiswing.form.UctoFormEB;
import cz.talretro.uiswing.form.WSForm;
import cz.talretro.uiswing.form.WSFormE;
import cz.talretro.uiswing.form.WSFormFactory;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.vo.WSKodable;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.dok.Doklad;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import org.jdesktop.layout.GroupLayout;

/**
 * Base editor for documents of type T. It supplies the shared body of the form: amount tabs,
 * header tabs, partner tabs and accounting tabs, all placed at fixed pixel positions. It is
 * abstract and declares WSScannerEventListener, so the scanner callbacks can be left to concrete
 * subclasses.
 */
public abstract class DokladEB<T extends Doklad> extends UctoFormEB<T> implements WSScannerEventListener {

    /**
     * Fields declared protected here are reachable from subclasses. These are the bank-connection
     * panels, bodyPN, bspSklCVB, castkyTPN, the summary-number label and field, the tax-records
     * fields, the reminder, settlement and penalty dates, and datUhr. The other fields are only
     * reachable inside this class.
     */
    private WSIntegerField balikPocetIF;
    private WSLabel balikPocetLB;
    private WSIntegerField balikPocetObpIF;
    private WSLabel balikPocetObpLB;
    private WSComboBox banSpojDodCB;
    private WSLabel banSpojDodLB;
    protected JPanel banSpojPfPN;
    protected JPanel banSpojTdPN;
    private WSLabel bezDphBaLB;
    private WSLabel bezDphFaLB;
    private WSLabel bezDphInLB;
    private WSLabel bezDphMenFaLB;
    private WSCheckBox bezPolozekCH;
    private WSLabel bicLB;
    private WSLabel bicPfLB;
    private WSTextField bicPfTF;
    private WSTextField bicTF;
    protected JPanel bodyPN;
    private WSLabel branchIdLB;
    private WSLabel branchIdObpLB;
    private WSTextField branchIdObpTF;
    private WSLabel branchIdSklLB;
    private WSTextField branchIdSklTF;
    private WSTextField branchIdTF;
    private WSComboVOBox bspBaCVB;
    private WSLabel bspBaLB;
    private WSComboVOBox bspBanCVB;
    private WSLabel bspBanLB;
    protected WSComboVOBox bspSklCVB;
    private WSLabel bspSklLB;
    private WSLabel bucLB;
    private WSLabel bucPfLB;
    private WSTextField bucPfTF;
    private WSTextField bucTF;
    private JPanel castkyMenFaPN;
    protected WSTabbedPane castkyTPN;
    private WSLabel celkemBaLB;
    private WSLabel celkemFaLB;
    private WSLabel celkemInLB;
    private WSLabel celkemMenFaLB;
    private WSComboVOBox cinnostObCVB;
    private WSLabel cinnostObLB;
    private WSComboVOBox cinnostSpecCVB;
    private WSLabel cinnostSpecLB;
    private WSButton cisBalBT;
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
    protected WSLabel cisSouhrnneLB;
    protected WSTextField cisSouhrnneTF;
    private WSComboVOField clenDphCVF;
    private WSComboVOField clenDphDeCVF;
    private WSLabel clenDphDeLB;
    private WSComboVOField clenDphInCVF;
    private WSLabel clenDphInLB;
    private WSLabel clenDphLB;
    private WSComboVOBox clenKonVykDphCVB;
    private WSComboVOBox clenKonVykDphDeCVB;
    private WSLabel clenKonVykDphDeLB;
    private WSComboVOBox clenKonVykDphInCVB;
    private WSLabel clenKonVykDphInLB;
    private WSLabel clenKonVykDphLB;
    protected WSTextField danEvidInfoTF;
    protected WSLokCiselnikCB danEvidKCB;
    protected WSLabel danEvidKLB;
    private WSComboDateField datObjObCDF;
    private WSLabel datObjObLB;
    protected WSComboDateField datPenaleCDF;
    protected WSLabel datPenaleLB;
    private WSComboDateField datRealObCDF;
    private WSLabel datRealObLB;
    protected WSComboDateField datSmirCDF;
    protected WSLabel datSmirLB;
    private WSComboDateField datSplatCDF;
    private WSLabel datSplatLB;
    private WSComboDateField datTerminObCDF;
    private WSLabel datTerminObLB;
    private WSComboDateField datUctoCDF;
    private WSComboDateField datUctoInCDF;
    private WSLabel datUctoInLB;
    private WSLabel datUctoLB;
    private WSComboDateField datUctoSklCDF;
    private WSLabel datUctoSklLB;
    protected WSComboDateField datUhrCDF;
    protected WSLabel datUhrLB;
    protected WSComboDateField datUp1CDF;
    protected WSLabel datUp1LB;
    protected WSComboDateField datUp2CDF;
    protected WSLabel datUp2LB;
    private WSComboDateField datVystBaCDF;
    private WSLabel datVystBaLB;
    private WSComboDateField datVystCDF;
    private WSLabel datVystLB;
    private WSComboDateField datVystObCDF;

    /**
     * Opens document voId of form type formId in an editor owned by ownerForm. Returns true only
     * after the editor has been shown and disposed. Returns false, after an error dialog, when the
     * row cannot be read or loading fails. Exceptions other than WSAccessDeniedException and
     * WSDaoException reach the caller.
     */
    public static boolean showDoklad(final WSForm ownerForm, final int formId, final int voId) {
        try {
            final WSValueObjectBL voBL = ownerForm.getVoBL().getVoBL(formId);
            final WSFilters.WSFilter filter = WSFilters.eq("id", voId);

            // The editor opens only when counting rows with id = voId gives more than zero. A
            // count of zero does not by itself mean the record is missing: the else branch still
            // looks it up by primary key, to name it in the message.
            if (voBL.readRowCount(filter) > 0) {
                WSFormE formE = null;
                try {
                    // Creating, loading and showing the form share one try, so the finally
                    // disposes the form whichever of these steps throws. formE is null only when
                    // createEditorForm itself throws, and the null check then skips dispose.
                    formE = WSFormFactory.createEditorForm(formId, ownerForm);
                    formE.openVo(voId);
                    formE.setDefaultCloseOperation(1);
                    formE.showForm();
                } finally {
                    if (formE != null) {
                        // dispose follows showForm directly, so the editor is released as soon as
                        // showForm returns, on the normal path and when openVo or showForm throw.
                        formE.dispose();
                    }
                }
                return true;
            } else {
                // findByPk is used only to build the message text. A null result fails the
                // instanceof test below and gets the generic message, as does any value object
                // that is not WSKodable.
                final WSValueObject vo = voBL.findByPk(voId);
                final String errMsg;
                if (vo instanceof WSKodable) {
                    final String kod = ((WSKodable) vo).getKod();
                    // kod is the only message argument, used for the %p in the text.
                    errMsg = ownerForm.getMessage("doklVykazDokladNemateOpravneni", "Nemáte oprávnění pro zobrazení dokladu %p.", new Object[]{kod});
                } else {
                    errMsg = ownerForm.getMessage("zaznamNemateOpravneni", "Nemáte oprávnění pro zobrazení tohoto záznamu.");
                }
                WSHlaseni.showError(errMsg);
                return false;
            }
        } catch (final WSAccessDeniedException ex) {
            WSHlaseni.showError(ex.getLocalizedMessage());
            return false;
        } catch (final WSDaoException ex) {
            final String errMsg = ownerForm.getMessage("zaznamSeNepodarilNacist", "Záznam se nepodařilo načíst z datového zdroje.");
            WSHlaseni.showError(errMsg, ex);
            return false;
        }
    }
    /**
     * Builds the whole editor body. Every container here has a null layout, so each child is
     * placed only by its setBounds and nothing reflows when the window is resized. A child added
     * without setBounds keeps zero size and paints nothing. All components are created in the
     * first block, before any layout block uses them; moving an add above its assignment would
     * throw NullPointerException.
     */
    private void initComponents() {
        jFrame1 = new JFrame();
        bodyPN = new JPanel();
        castkyTPN = new WSTabbedPane();
        kcFaPN = new JPanel();
        slevaDoklFaCF = new WSCurrencyField();
        jPanel2 = new JPanel();
        bezDphFaLB = new WSLabel();
        dphFaLB = new WSLabel();
        vcetneDphFaLB = new WSLabel();
        sumCelkOsvFaCF = new WSCurrencyField();
        sumDphOsvFaCF = new WSCurrencyField();
        sumOsvFaCF = new WSCurrencyField();
        dphOsvFaLB = new WSLabel();
        dphSniz2FaLB = new WSLabel();
        dphSnizFaLB = new WSLabel();
        dphZaklFaLB = new WSLabel();
        sumZklZaklFaCF = new WSCurrencyField();
        sumZklSnizFaCF = new WSCurrencyField();
        sumZklSniz2FaCF = new WSCurrencyField();
        sumDphSniz2FaCF = new WSCurrencyField();
        sumDphSnizFaCF = new WSCurrencyField();
        sumDphZaklFaCF = new WSCurrencyField();
        sumCelkZaklFaCF = new WSCurrencyField();
        sumCelkSnizFaCF = new WSCurrencyField();
        sumCelkCelkemFaCF = new WSCurrencyField();
        sumDphCelkemFaCF = new WSCurrencyField();
        sumZklCelkemFaCF = new WSCurrencyField();
        celkemFaLB = new WSLabel();
        sumCelkSniz2FaCF = new WSCurrencyField();
        slevaDoklFaLB = new WSLabel();
        kcBaPN = new JPanel();
        slevaDoklFapCF = new WSCurrencyField();
        dphOsvBaLB = new WSLabel();
        sumOsvBaCF = new WSCurrencyField();
        sumDphOsvBaCF = new WSCurrencyField();
        sumCelkOsvBaCF = new WSCurrencyField();
        vcetneDphBaLB = new WSLabel();
        dphBaLB = new WSLabel();
        bezDphBaLB = new WSLabel();
        dphSniz2BaLB = new WSLabel();
        sumZklSniz2BaCF = new WSCurrencyField();
        sumDphSniz2BaCF = new WSCurrencyField();
        sumCelkSniz2BaCF = new WSCurrencyField();
        sumCelkSnizBaCF = new WSCurrencyField();
        sumDphSnizBaCF = new WSCurrencyField();
        sumZklSnizBaCF = new WSCurrencyField();
        dphSnizBaLB = new WSLabel();
        dphZaklBaLB = new WSLabel();
        sumZklZaklBaCF = new WSCurrencyField();
        sumDphZaklBaCF = new WSCurrencyField();
        sumCelkZaklBaCF = new WSCurrencyField();
        sumCelkCelkemBaCF = new WSCurrencyField();
        sumDphCelkemBaCF = new WSCurrencyField();
        sumZklCelkemBaCF = new WSCurrencyField();
        celkemBaLB = new WSLabel();
        slevaDoklFapLB = new WSLabel();
        kcIntPN = new JPanel();
        sazbaDphLB = new WSLabel();
        sazbaDphCVB = new WSComboVOBox();
        bezDphInLB = new WSLabel();
        dphInLB = new WSLabel();
        vcetneDphInLB = new WSLabel();
        dphOsvInLB = new WSLabel();
        sumOsvInCF = new WSCurrencyField();
        sumDphOsvInCF = new WSCurrencyField();
        sumCelkOsvInCF = new WSCurrencyField();
        sumCelkSniz2InCF = new WSCurrencyField();
        sumDphSniz2InCF = new WSCurrencyField();
        sumZklSniz2InCF = new WSCurrencyField();
        sumZklSnizInCF = new WSCurrencyField();
        dphSniz2InLB = new WSLabel();
        dphSnizInLB = new WSLabel();
        dphZaklInLB = new WSLabel();
        celkemInLB = new WSLabel();
        sumZklCelkemInCF = new WSCurrencyField();
        sumZklZaklInCF = new WSCurrencyField();
        sumDphZaklInCF = new WSCurrencyField();
        sumDphCelkemInCF = new WSCurrencyField();
        sumCelkCelkemInCF = new WSCurrencyField();
        sumCelkZaklInCF = new WSCurrencyField();
        sumCelkSnizInCF = new WSCurrencyField();
        sumDphSnizInCF = new WSCurrencyField();
        menaFaPN = new JPanel();
        menaFaCVB = new WSComboVOBox();
        kurzFaLB = new WSLabel();
        kurzFaCF = new WSCurrencyField();
        tuzMenaFaLB = new WSLabel();
        rovnoFaLB = new WSLabel();
        kurzMnozstviFaCF = new WSCurrencyField();
        castkyMenFaPN = new JPanel();
        bezDphMenFaLB = new WSLabel();
        sumOsvMenFaCF = new WSCurrencyField();
        sumZklSnizMenFaCF = new WSCurrencyField();
        sumZklZaklMenFaCF = new WSCurrencyField();
        celkemMenFaLB = new WSLabel();
        sumZklCelkemMenFaCF = new WSCurrencyField();
        sumDphCelkemMenFaCF = new WSCurrencyField();
        sumDphZaklMenFaCF = new WSCurrencyField();
        sumDphSnizMenFaCF = new WSCurrencyField();
        sumDphOsvMenFaCF = new WSCurrencyField();
        dphMenFaLB = new WSLabel();
        vcetneDphMenFaLB = new WSLabel();
        sumCelkOsvMenFaCF = new WSCurrencyField();
        sumCelkSnizMenFaCF = new WSCurrencyField();
        sumCelkZaklMenFaCF = new WSCurrencyField();
        sumCelkCelkemMenFaCF = new WSCurrencyField();
        dphOsvMenFaLB = new WSLabel();
        dphSnizMenFaLB = new WSLabel();
        dphZaklMenFaLB = new WSLabel();
        dphSniz2MenFaLB = new WSLabel();
        sumZklSniz2MenFaCF = new WSCurrencyField();
        sumDphSniz2MenFaCF = new WSCurrencyField();
        sumCelkSniz2MenFaCF = new WSCurrencyField();
        kcSklPN = new JPanel();
        rovnoSklLB = new WSLabel();
        sumCelkemSklLB = new WSLabel();
        sumCelkemSklCF = new WSCurrencyField();
        menaSklLB = new WSLabel();
        menaSklCVB = new WSComboVOBox();
        kurzSklLB = new WSLabel();
        kurzSklNF = new WSDoubleField();
        tuzMenaSklLB = new WSLabel();
        rovnoSklLB1 = new WSLabel();
        kurzMnozstviSklCF = new WSCurrencyField();
        sumCelkemMenSklLB = new WSLabel();
        sumCelkemMenSklCF = new WSCurrencyField();
        zaokrouhleniPN = new JPanel();
        zaokrJakDphKLB = new WSLabel();
        zaokrJakDphKCB = new WSLokCiselnikCB();
        zaokrNaDphKCB = new WSLokCiselnikCB();
        zaokrNaDphKLB = new WSLabel();
        zaokrJakSumKCB = new WSLokCiselnikCB();
        zaokrJakSumKLB = new WSLabel();
        metodaZaokrDoklKCB = new WSLokCiselnikCB();
        metodaZaokrDoklKLB = new WSLabel();
        zaokrNaSumKLB = new WSLabel();
        zaokrNaSumKCB = new WSLokCiselnikCB();
        zaokrouhleniPoOdpoctuLB = new WSLabel();
        zaokrouhleniPoOdpoctuCB = new WSCheckBox();
        vytvaretKorPolCB = new WSCheckBox();
        vytvaretKorPolLB = new WSLabel();
        eetPN = new JPanel();
        eetProvozovnaLB = new WSLabel();
        eetProvozovnaIF = new WSIntegerField();
        eetPokladniZarizeniTF = new WSTextField();
        eetPokladniZarizeniLB = new WSLabel();
        eetDicPoverujicihoLB = new WSLabel();
        eetDicPoverujicihoTF = new WSTextField();
        eetPovereniVicePoplLB = new WSLabel();
        eetPovereniVicePoplCB = new WSCheckBox();
        eetTypKLB = new WSLabel();
        eetStavKLB = new WSLabel();
        eetFikLB = new WSLabel();
        eetFikTF = new WSTextField();
        eetStavKCB = new WSLokCiselnikCB();
        eetTypKCB = new WSLokCiselnikCB();
        polozkyHeaderLB = new WSLabel();
        polozkyHeaderPN = new JPanel();
        nesparovanoIntLabelLB = new WSLabel();
        nesparovanoIntCastkaLB = new WSLabel();
        zakladTPN = new WSTabbedPane();
        hlavniPN = new JPanel();
        typDoklCVB = new WSComboVOBox();
        typDoklLB = new WSLabel();
        hlavniLevyPN = new JPanel();
        kodLB = new WSLabel();
        kodTF = new WSTextField();
        cisDosleTF = new WSTextField();
        varSymLB = new WSLabel();
        varSymTF = new WSTextField();
        stavUhrKLB = new WSLabel();
        stavUhrKCB = new WSLokCiselnikCB();
        cisDosleLB = new WSLabel();
        typeCisDosleCH = new JCheckBox();
        hlavniPravyPN = new JPanel();
        datVystLB = new WSLabel();
        datVystCDF = new WSComboDateField();
        duzpPuvLB = new WSLabel();
        duzpPuvCDF = new WSComboDateField();
        duzpUctoLB = new WSLabel();
        duzpUctoCDF = new WSComboDateField();
        datSplatLB = new WSLabel();
        datSplatCDF = new WSComboDateField();
        datUctoLB = new WSLabel();
        datUctoCDF = new WSComboDateField();
        popisLB = new WSLabel();
        popisTF = new WSTextField();
        popisCB = new WSComboBox();
        hlavniBaPN = new JPanel();
        typDoklBaLB = new WSLabel();
        typDoklBaCVB = new WSComboVOBox();
        popisBaLB = new WSLabel();
        popisBaTF = new WSTextField();
        typPohybuKBaLB = new WSLabel();
        typPohybuKBaCB = new WSLokCiselnikCB();
        popisBaCB = new WSComboBox();
        bspBaLB = new WSLabel();
        bspBaCVB = new WSComboVOBox();
        kodBaLB = new WSLabel();
        cisSouhrnneLB = new WSLabel();
        varSymBaLB = new WSLabel();
        kodBaTF = new WSTextField();
        cisDosleBaTF = new WSTextField();
        varSymBaTF = new WSTextField();
        datVystBaLB = new WSLabel();
        datVystBaCDF = new WSComboDateField();
        duzpPuvBaLB = new WSLabel();
        duzpPuvBaCDF = new WSComboDateField();
        refCisloLB = new WSLabel();
        refCisloTF = new WSTextField();
        cisSouhrnneTF = new WSTextField();
        cisDosleBaLB = new WSLabel();
        duzpUctoBaLB = new WSLabel();
        duzpUctoBaCDF = new WSComboDateField();
        datUctoInLB = new WSLabel();
        datUctoInCDF = new WSComboDateField();
        parovaniUhradPN = new JPanel();
        jScrollPane1 = new JScrollPane();
        parFakturyList = new WSList();
        zrusParUhrBT = new WSButton();
        vytvorParUhrBT = new WSButton();
        parovaniFormBT = new WSButton();
        hlavniSklPN = new JPanel();
        hlavniLevySklPN = new JPanel();
        kodSklLB = new WSLabel();
        kodSklTF = new WSTextField();
        datVystSklLB = new WSLabel();
        datVystSklCDF = new WSComboDateField();
        stavSkladKLB = new WSLabel();
        stavSkladKCB = new WSLokCiselnikCB();
        bspSklLB = new WSLabel();
        bspSklCVB = new WSComboVOBox();
        varSymSklTF = new WSTextField();
        varSymSklLB = new WSLabel();
        skladCilCVB = new WSComboVOBox();
        skladCilLB = new WSLabel();
        popisSklLB = new WSLabel();
        popisSklTF = new WSTextField();
        popisSklCB = new WSComboBox();
        typDoklSklLB = new WSLabel();
        typDoklSklCVB = new WSComboVOBox();
        typPohybuKSklCB = new WSLokCiselnikCB();
        typPohybuSkladKLB = new WSLabel();
        typPohybuSkladKCB = new WSLokCiselnikCB();
        hlavniObPN = new JPanel();
        typDoklObCVB = new WSComboVOBox();
        typDoklObLB = new WSLabel();
        hlavniLevyObPN = new JPanel();
        kodObLB = new WSLabel();
        kodObTF = new WSTextField();
        cisDosleObLB = new WSLabel();
        cisDosleObTF = new WSTextField();
        stavDoklObchLB = new WSLabel();
        skladCilObLB = new WSLabel();
        skladCilObCVB = new WSComboVOBox();
        stavDoklObchCVB = new WSComboVOBox();
        hlavniPravyObPN = new JPanel();
        datVystObLB = new WSLabel();
        datVystObCDF = new WSComboDateField();
        datTerminObLB = new WSLabel();
        datTerminObCDF = new WSComboDateField();
        datRealObLB = new WSLabel();
        datRealObCDF = new WSComboDateField();
        datObjObCDF = new WSComboDateField();
        datObjObLB = new WSLabel();
        popisObLB = new WSLabel();
        popisObTF = new WSTextField();
        popisObCB = new WSComboBox();
        doplnekPN = new JPanel();
        cisSmlTF = new WSTextField();
        cisObjTF = new WSTextField();
        cisSmlLB = new WSLabel();
        formaUhrLB = new WSLabel();
        formaUhrCVB = new WSComboVOBox();
        cisObjLB = new WSLabel();
        formaDoprLB = new WSLabel();
        formaDoprCVB = new WSComboVOBox();
        dopravaLB = new WSLabel();
        specialniSluzbyBT = new WSButton();
        dopravaCTA = new WSComboTextArea();
        dopravaCB = new WSComboBox();
        cisDodakTF = new WSTextField();
        cisDodakLB = new WSLabel();
        balikPocetLB = new WSLabel();
        balikPocetIF = new WSIntegerField();
        cisBalBT = new WSButton();
        branchIdLB = new WSLabel();
        branchIdTF = new WSTextField();
        doplnekSklPN = new JPanel();
        cisObjSklTF = new WSTextField();
        dopravaSklTA = new WSTextArea();
        cisObjSklLB = new WSLabel();
        dopravaSklLB = new WSLabel();
        cisDodakSklTF = new WSTextField();
        cisDodakSklLB = new WSLabel();
        dopravaSklCB = new WSComboBox();
        formaDoprSklLB = new WSLabel();
        formaDoprSklCVB = new WSComboVOBox();
        branchIdSklLB = new WSLabel();
        branchIdSklTF = new WSTextField();
        doplnekObpPN = new JPanel();
        cisSmlObpLB = new WSLabel();
        cisSmlObpTF = new WSTextField();
        varSymObpLB = new WSLabel();
        varSymObpTF = new WSTextField();
        formaUhrObpLB = new WSLabel();
        formaUhrObpCVB = new WSComboVOBox();
        cisDodakObpLB = new WSLabel();
        cisDodakObpTF = new WSTextField();
        dopravaObpLB = new WSLabel();
        dopravaObpCTA = new WSComboTextArea();
        dopravaObpCB = new WSComboBox();
        formaDoprObpLB = new WSLabel();
        formaDoprObpCVB = new WSComboVOBox();
        balikPocetObpLB = new WSLabel();
        balikPocetObpIF = new WSIntegerField();
        branchIdObpTF = new WSTextField();
        branchIdObpLB = new WSLabel();
        doplnekObPN = new JPanel();
        cisSmlObLB = new WSLabel();
        cisSmlObTF = new WSTextField();
        cisDodakObLB = new WSLabel();
        cisDodakObTF = new WSTextField();
        formaUhrObLB = new WSLabel();
        formaUhrObCVB = new WSComboVOBox();
        formaDoprObLB = new WSLabel();
        formaDoprObCVB = new WSComboVOBox();
        dopravaObLB = new WSLabel();
        dopravaObTA = new WSTextArea();
        dopravaObCB = new WSComboBox();
        doplnekPokPN = new JPanel();
        formaUhrPokLB = new WSLabel();
        formaUhrPokCVB = new WSComboVOBox();
        banSpojTdPN = new JPanel();
        jPanel1 = new JPanel();
        bspBanCVB = new WSComboVOBox();
        bspBanLB = new WSLabel();
        bucLB = new WSLabel();
        bucTF = new WSTextField();
        smerKodAKonSymLB = new WSLabel();
        ibanLB = new WSLabel();
        ibanTF = new WSTextField();
        bicLB = new WSLabel();
        bicTF = new WSTextField();
        smerKodAKonSymPN = new JPanel();
        smerKodCVF = new WSComboVOField();
        konSymCVF = new WSComboVOField();
        odpocAutoLB = new WSLabel();
        odpocAutoCH = new WSCheckBox();
        zakazPlatbaLB = new WSLabel();
        zakazPlatbaCH = new WSCheckBox();
        upominkyPN = new JPanel();
        datUp1LB = new WSLabel();
        datUp2LB = new WSLabel();
        datSmirLB = new WSLabel();
        datUp1CDF = new WSComboDateField();
        datUp2CDF = new WSComboDateField();
        datSmirCDF = new WSComboDateField();
        datPenaleLB = new WSLabel();
        datPenaleCDF = new WSComboDateField();
        poznamPN = new JPanel();
        poznamTA = new WSTextArea();
        poznamLB = new WSLabel();
        poznamCB = new WSComboBox();
        uvodPN = new JPanel();
        uvodTxtLB = new WSLabel();
        uvodTxtTA = new WSTextArea();
        uvodTxtCB = new WSComboBox();
        zaverPN = new JPanel();
        zavTxtLB = new WSLabel();
        zavTxtTA = new WSTextArea();
        zavTxtCB = new WSComboBox();
        firmaTPN = new WSTabbedPane();
        firmaPN = new JPanel();
        icTF = new WSTextField();
        dicTF = new WSTextField();
        uliceTF = new WSTextField();
        nazFirmyTF = new WSTextField();
        firmaLB = new WSLabel();
        firmaCVF = new WSComboVOField();
        statCVB = new WSComboVOBox();
        nazFirmyLB = new WSLinkLabel();
        icLB = new WSLinkLabel();
        uliceLB = new WSLinkLabel();
        mestoTF = new WSTextField();
        pscTF = new WSTextField();
        mestoLB = new WSLinkLabel();
        dicLB = new WSLinkLabel();
        icDphTF = new WSTextField();
        icDphLB = new WSLinkLabel();
        statLB = new WSLabel();
        pscLB = new WSLabel();
        faAdresaPN = new JPanel();
        faUliceTF = new WSTextField();
        faPscLB = new WSLabel();
        faPscTF = new WSTextField();
        faMestoTF = new WSTextField();
        faStatLB = new WSLabel();
        faNazevLB = new WSLabel();
        faNazevTF = new WSTextField();
        faStatCVB = new WSComboVOBox();
        faUliceLB = new WSLinkLabel();
        faMestoLB = new WSLinkLabel();
        postovniShodnaCH = new WSCheckBox();
        murPN = new JPanel();
        murEanKodTF = new WSTextField();
        murUliceLB = new WSLabel();
        murUliceTF = new WSTextField();
        murPscLB = new WSLabel();
        murPscTF = new WSTextField();
        murMestoTF = new WSTextField();
        murMestoLB = new WSLabel();
        murStatLB = new WSLabel();
        murNazevTF = new WSTextField();
        murNazevLB = new WSLabel();
        murEanKodLB = new WSLabel();
        murLB = new WSLabel();
        murCVB = new WSComboVOBox();
        murStatCVB = new WSComboVOBox();
        banSpojPfPN = new JPanel();
        banSpojDodLB = new WSLabel();
        banSpojDodCB = new WSComboBox();
        bucPfLB = new WSLabel();
        bucPfTF = new WSTextField();
        ibanPfLB = new WSLabel();
        ibanPfTF = new WSTextField();
        bicPfLB = new WSLabel();
        bicPfTF = new WSTextField();
        specSymPfLB = new WSLabel();
        specSymPfTF = new WSTextField();
        smerKodAKonSymPfLB = new WSLabel();
        najitFirmuBT = new WSButton();
        konSymPfCVF = new WSComboVOField();
        smerKodPfCVF = new WSComboVOField();
        dodatNaPN = new JPanel();
        dodatNaLB = new WSLabel();
        dodatNaCVF = new WSComboVOField();
        uctoTPN = new WSTabbedPane();
        specifikacePN = new JPanel();
        specifLevyPN = new JPanel();
        stredSpecLB = new WSLabel();
        zakazkaSpecLB = new WSLabel();
        zakazkaSpecCVF = new WSComboVOField();
        cinnostSpecLB = new WSLabel();
        cinnostSpecCVB = new WSComboVOBox();
        stredSpecCVB = new WSComboVOBox();
        kliceSpecScrollPane = new JScrollPane();
        kliceSpecList = new WSList();
        kliceSpecBT = new WSButton();
        kliceSpecLB = new WSLabel();
        typUcOpSpecLB = new WSLabel();
        typUcOpSpecCVB = new WSComboVOBox();
        typUcOpSpecInfoTF = new WSTextField();
        dePN = new JPanel();
        danEvidKLB = new WSLabel();
        danEvidKCB = new WSLokCiselnikCB();
        danEvidInfoTF = new WSTextField();
        zuctovanoDeLB = new WSLabel();
        zuctovanoDeCH = new WSCheckBox();
        zuctovanoInfoTF = new WSTextField();
        dphDePN = new JPanel();
        statDphDeLB = new WSLabel();
        statDphDeCVB = new WSComboVOBox();
        datumSazebDphDeLB = new WSLabel();
        datumSazebDphDeCDF = new WSComboDateField();
        clenDphDeCVF = new WSComboVOField();
        clenDphDeLB = new WSLabel();
        clenKonVykDphDeLB = new WSLabel();
        clenKonVykDphDeCVB = new WSComboVOBox();
        uzpTuzemskoDELB = new WSLabel();
        uzpTuzemskoDECH = new WSCheckBox();
        uctoPN = new JPanel();
        uctoLevyPN = new JPanel();
        clenDphLB = new WSLabel();
        clenDphCVF = new WSComboVOField();
        datumSazebDphLB = new WSLabel();
        statDphCVB = new WSComboVOBox();
        clenKonVykDphLB = new WSLabel();
        osobUpravaDphLB = new WSLabel();
        osobUpravaDphCH = new WSCheckBox();
        clenKonVykDphCVB = new WSComboVOBox();
        osobUpravaDphDodLB = new WSLabel();
        osobUpravaDphDodCH = new WSCheckBox();
        statDphLB = new WSLabel();
        datumSazebDphCDF = new WSComboDateField();
        primUcetLB = new WSLabel();
        primUcetCVF = new WSComboVOField();
        protiUcetLB = new WSLabel();
        protiUcetCVF = new WSComboVOField();
        dphZaklUcetLB = new WSLabel();
        dphZaklUcetCVF = new WSComboVOField();
        dphSnizUcetLB = new WSLabel();
        dphSnizUcetCVF = new WSComboVOField();
        vyloucitSaldoLB = new WSLabel();
        vyloucitSaldoCH = new WSCheckBox();
        dphSniz2UcetLB = new WSLabel();
        dphSniz2UcetCVF = new WSComboVOField();
        uzpTuzemskoLB = new WSLabel();
        uzpTuzemskoCH = new WSCheckBox();
        uctoSklPN = new JPanel();
        primUcetSklLB = new WSLabel();
        primUcetSklCVF = new WSComboVOField();
        protiUcetSklLB = new WSLabel();
        protiUcetSklCVF = new WSComboVOField();
        zuctovanoSklLB = new WSLabel();
        zuctovanoSklCH = new WSCheckBox();
        datUctoSklLB = new WSLabel();
        datUctoSklCDF = new WSComboDateField();
        vyloucitSaldoSklLB = new WSLabel();
        vyloucitSaldoSklCH = new WSCheckBox();
        uctoIntPN = new JPanel();
        uctoIntLevyPN = new JPanel();
        datumSazebDphInLB = new WSLabel();
        statDphInCVB = new WSComboVOBox();
        clenDphInLB = new WSLabel();
        clenDphInCVF = new WSComboVOField();
        clenKonVykDphInLB = new WSLabel();
        clenKonVykDphInCVB = new WSComboVOBox();
        zuctovanoInLB = new WSLabel();
        zuctovanoInCH = new WSCheckBox();
        statDphInLB = new WSLabel();
        datumSazebDphInCDF = new WSComboDateField();
        primUcetInLB = new WSLabel();
        primUcetInCVF = new WSComboVOField();
        protiUcetInLB = new WSLabel();
        protiUcetInCVF = new WSComboVOField();
        dphSnizUcetInLB = new WSLabel();
        dphSnizUcetInCVF = new WSComboVOField();
        dphZaklUcetInLB = new WSLabel();
        dphZaklUcetInCVF = new WSComboVOField();
        vyloucitSaldoInLB = new WSLabel();
        vyloucitSaldoInCH = new WSCheckBox();
        uctoObPN = new JPanel();
        uctoObLevyPN = new JPanel();
        stredObLB = new WSLabel();
        stredObCVB = new WSComboVOBox();
        zakazkaObLB = new WSLabel();
        zakazkaObCVF = new WSComboVOField();
        kliceObLB = new WSLabel();
        kliceObScrollPane = new JScrollPane();
        kliceObList = new WSList();
        kliceObBT = new WSButton();
        cinnostObLB = new WSLabel();
        cinnostObCVB = new WSComboVOBox();
        datumSazebDphObLB = new WSLabel();
        statDphObCVB = new WSComboVOBox();
        statDphObLB = new WSLabel();
        datumSazebDphObCDF = new WSComboDateField();
        typDoklNabFakLB = new WSLabel();
        typDoklNabFakCVB = new WSComboVOBox();
        intrastatPN = new JPanel();
        obchTransLB = new WSLabel();
        obchTransCVB = new WSComboVOBox();
        dodPodmLB = new WSLabel();
        dodPodmCVB = new WSComboVOBox();
        druhDoprLB = new WSLabel();
        druhDoprCVB = new WSComboVOBox();
        zvlPohLB = new WSLabel();
        zvlPohCVB = new WSComboVOBox();
        jPanel4 = new JPanel();
        statOdeslLB = new WSLabel();
        statOdeslCVB = new WSComboVOBox();
        statUrcLB = new WSLabel();
        statUrcCVB = new WSComboVOBox();
        statPuvodLB = new WSLabel();
        statPuvodCVB = new WSComboVOBox();
        krajUrcCVB = new WSComboVOBox();
        krajUrcLB = new WSLabel();
        fakturacePN = new JPanel();
        faktSouhrnCH = new WSCheckBox();
        faktTxtTA = new WSTextArea();
        faktTxtLB = new WSLabel();
        zodpOsobaPN = new JPanel();
        zodpOsobaLB = new WSLabel();
        zodpOsobaCVB = new WSComboVOBox();
        kontaktOsobaCVB = new WSComboVOBox();
        kontaktJmenoTF = new WSTextField();
        kontaktTelTF = new WSTextField();
        kontaktEmailTF = new WSTextField();
        stavMailCB = new WSLokCiselnikCB();
        stavMailLB = new WSLabel();
        kontaktEmailLB = new WSLabel();
        kontaktTelLB = new WSLabel();
        kontaktJmenoLB = new WSLabel();
        kontaktOsobaLB = new WSLabel();
        ekokomPN = new JPanel();
        ekokomKCB = new WSLokCiselnikCB();
        ekokomKLB = new WSLabel();
        testerPN = new JScrollPane();
        testerViewPN = new JPanel();
        idLB = new WSLabel();
        idIF = new WSIntegerField();
        typPohybuKLB = new WSLabel();
        typPohybuKCB = new WSLokCiselnikCB();
        bezPolozekCH = new WSCheckBox();
        ucetniCH = new WSCheckBox();
        sazbaDphOsvLB = new WSLabel();
        sazbaDphSnizLB = new WSLabel();
        sazbaDphZaklLB = new WSLabel();
        sazbaDphOsvCVB = new WSComboVOBox();
        sazbaDphSnizCVB = new WSComboVOBox();
        sazbaDphZaklCVB = new WSComboVOBox();
        szbDphOsvNF = new WSDoubleField();
        szbDphSnizNF = new WSDoubleField();
        szbDphZaklNF = new WSDoubleField();
        juhSumCF = new WSCurrencyField();
        juhSumMenCF = new WSCurrencyField();
        datUhrCDF = new WSComboDateField();
        juhSumLB = new WSLabel();
        juhSumMenLB = new WSLabel();
        datUhrLB = new WSLabel();
        stornoCH = new WSCheckBox();
        sparovanoCH = new WSCheckBox();
        zamekKLB = new WSLabel();
        zamekKCB = new WSLokCiselnikCB();
        hromFaktCH = new WSCheckBox();
        generovatSklCH = new WSCheckBox();
        prodejkaCH = new WSCheckBox();
        formaUhrKLB = new WSLabel();
        formaUhrKCB = new WSLokCiselnikCB();
        typPohybuKSklLB = new WSLabel();
        procRealLB = new WSLabel();
        procRealNF = new WSDoubleField();
        sazbaDphSniz2LB = new WSLabel();
        sazbaDphSniz2CVB = new WSComboVOBox();
        szbDphSniz2NF = new WSDoubleField();
        taxKeyOsvLB = new WSLabel();
        taxKeyOsvCVF = new WSComboVOField();
        taxKeyZaklLB = new WSLabel();
        taxKeySnizLB = new WSLabel();
        taxKeySniz2LB = new WSLabel();
        taxKeyZaklCVF = new WSComboVOField();
        taxKeySnizCVF = new WSComboVOField();
        taxKeyZaklCVF3 = new WSComboVOField();
        taxKeySniz2CVF = new WSComboVOField();

        //======== jFrame1 ========
        {
            Container jFrame1ContentPane = jFrame1.getContentPane();
            GroupLayout jFrame1ContentPaneLayout = new GroupLayout(jFrame1ContentPane);
            jFrame1ContentPane.setLayout(jFrame1ContentPaneLayout);
            jFrame1ContentPaneLayout.setHorizontalGroup(
                jFrame1ContentPaneLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(0, 400, Short.MAX_VALUE)
            );
            jFrame1ContentPaneLayout.setVerticalGroup(
                jFrame1ContentPaneLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(0, 300, Short.MAX_VALUE)
            );
        }

        //======== this ========
        setLayout(null);

        //======== bodyPN ========
        {
            // Sets the component name, which a lookup by name would match. Changing it changes
            // what such a lookup finds.
            bodyPN.setName("ePanel");
            bodyPN.setLayout(null);

            //======== castkyTPN ========
            {
                // Keeps all tabs in one row with scroll arrows instead of wrapping. The tab strip
                // then stays one row high and does not take space from the 220 px the pane gets.
                castkyTPN.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);

                //======== kcFaPN ========
                {
                    kcFaPN.setLayout(null);
                    kcFaPN.add(slevaDoklFaCF);
                    // The discount field starts at x 190. That is where the base column of jPanel2
                    // begins in this tab: the panel at 20 plus the column at 170.
                    slevaDoklFaCF.setBounds(190, 10, 110, 20);

                    //======== jPanel2 ========
                    {
                        jPanel2.setLayout(null);

                        //---- bezDphFaLB ----
                        bezDphFaLB.setHorizontalAlignment(SwingConstants.CENTER);
                        bezDphFaLB.setText("Z\u00e1klad");
                        jPanel2.add(bezDphFaLB);
                        // Amount columns start at 170, 283 and 396 and are 110 wide with a 3 px
                        // gap (170 + 110 + 3 = 283). The last column ends at 506, inside the 510
                        // px panel.
                        bezDphFaLB.setBounds(170, 8, 110, 20);

                        //---- dphFaLB ----
                        dphFaLB.setHorizontalAlignment(SwingConstants.CENTER);
                        dphFaLB.setText("DPH");
                        jPanel2.add(dphFaLB);
                        dphFaLB.setBounds(283, 8, 110, 20);

                        //---- vcetneDphFaLB ----
                        vcetneDphFaLB.setHorizontalAlignment(SwingConstants.CENTER);
                        vcetneDphFaLB.setText("V\u010detn\u011b DPH");
                        jPanel2.add(vcetneDphFaLB);
                        vcetneDphFaLB.setBounds(396, 8, 110, 20);

                        //---- sumCelkOsvFaCF ----
                        sumCelkOsvFaCF.setText("0,00");
                        jPanel2.add(sumCelkOsvFaCF);
                        sumCelkOsvFaCF.setBounds(396, 30, 110, 20);

                        //---- sumDphOsvFaCF ----
                        sumDphOsvFaCF.setEditable(false);
                        sumDphOsvFaCF.setText("0,00");
                        // The VAT on a 0 % row is zero for any base (base × 0 = 0). So this cell
                        // takes no input and is shown disabled, in every amount grid.
                        sumDphOsvFaCF.setEnabled(false);
                        jPanel2.add(sumDphOsvFaCF);
                        sumDphOsvFaCF.setBounds(283, 30, 110, 20);
                        jPanel2.add(sumOsvFaCF);
                        sumOsvFaCF.setBounds(170, 30, 110, 20);

                        //---- dphOsvFaLB ----
                        dphOsvFaLB.setText("0 %");
                        jPanel2.add(dphOsvFaLB);
                        // Rows sit 22 px apart, 20 px high plus a 2 px gap. The order is 0 % at
                        // 30, then 52, 74 and 96, then the sum at 118. The other amount tabs keep
                        // the same row order, so a row added here needs the same row in each of
                        // them.
                        dphOsvFaLB.setBounds(0, 30, 170, 20);

                        //---- dphSniz2FaLB ----
                        dphSniz2FaLB.setText("10 %");
                        jPanel2.add(dphSniz2FaLB);
                        dphSniz2FaLB.setBounds(0, 52, 170, 20);

                        //---- dphSnizFaLB ----
                        dphSnizFaLB.setText("15 %");
                        jPanel2.add(dphSnizFaLB);
                        dphSnizFaLB.setBounds(0, 74, 170, 20);

                        //---- dphZaklFaLB ----
                        dphZaklFaLB.setText("21 %");
                        jPanel2.add(dphZaklFaLB);
                        dphZaklFaLB.setBounds(0, 96, 170, 20);

                        //---- sumZklZaklFaCF ----
                        sumZklZaklFaCF.setText("1000000,00");
                        jPanel2.add(sumZklZaklFaCF);
                        sumZklZaklFaCF.setBounds(170, 96, 110, 20);
                        jPanel2.add(sumZklSnizFaCF);
                        sumZklSnizFaCF.setBounds(170, 74, 110, 20);
                        jPanel2.add(sumZklSniz2FaCF);
                        sumZklSniz2FaCF.setBounds(170, 52, 110, 20);
                        jPanel2.add(sumDphSniz2FaCF);
                        sumDphSniz2FaCF.setBounds(283, 52, 110, 20);
                        jPanel2.add(sumDphSnizFaCF);
                        sumDphSnizFaCF.setBounds(283, 74, 110, 20);
                        jPanel2.add(sumDphZaklFaCF);
                        sumDphZaklFaCF.setBounds(283, 96, 110, 20);

                        //---- sumCelkZaklFaCF ----
                        sumCelkZaklFaCF.setText("0,00");
                        jPanel2.add(sumCelkZaklFaCF);
                        sumCelkZaklFaCF.setBounds(396, 96, 110, 20);

                        //---- sumCelkSnizFaCF ----
                        sumCelkSnizFaCF.setText("0,00");
                        jPanel2.add(sumCelkSnizFaCF);
                        sumCelkSnizFaCF.setBounds(396, 74, 110, 20);

                        //---- sumCelkCelkemFaCF ----
                        sumCelkCelkemFaCF.setForeground(new Color(0, 0, 255));
                        sumCelkCelkemFaCF.setText("0,00");
                        jPanel2.add(sumCelkCelkemFaCF);
                        sumCelkCelkemFaCF.setBounds(396, 118, 110, 20);

                        //---- sumDphCelkemFaCF ----
                        sumDphCelkemFaCF.setEditable(false);
                        sumDphCelkemFaCF.setText("0,00");
                        jPanel2.add(sumDphCelkemFaCF);
                        sumDphCelkemFaCF.setBounds(283, 118, 110, 20);

                        //---- sumZklCelkemFaCF ----
                        sumZklCelkemFaCF.setEditable(false);
                        sumZklCelkemFaCF.setText("0,00");
                        jPanel2.add(sumZklCelkemFaCF);
                        sumZklCelkemFaCF.setBounds(170, 118, 110, 20);

                        //---- celkemFaLB ----
                        celkemFaLB.setText("Suma:");
                        celkemFaLB.setFont(new Font("Tahoma", Font.BOLD, 13));
                        jPanel2.add(celkemFaLB);
                        celkemFaLB.setBounds(0, 118, 170, 20);

                        //---- sumCelkSniz2FaCF ----
                        sumCelkSniz2FaCF.setText("0,00");
                        jPanel2.add(sumCelkSniz2FaCF);
                        sumCelkSniz2FaCF.setBounds(396, 52, 110, 20);
                    }
                    kcFaPN.add(jPanel2);
                    // 140 px holds the sum row: 118 + 20 = 138.
                    jPanel2.setBounds(20, 38, 510, 140);

                    //---- slevaDoklFaLB ----
                    slevaDoklFaLB.setText("Sleva [%]");
                    kcFaPN.add(slevaDoklFaLB);
                    slevaDoklFaLB.setBounds(20, 10, 170, 20);
                }
                castkyTPN.addTab("K\u010d (fak)", kcFaPN);

                //======== kcBaPN ========
                {
                    kcBaPN.setLayout(null);
                    kcBaPN.add(slevaDoklFapCF);
                    // In this tab the grid is laid straight into kcBaPN, so the discount field at
                    // 190 lines up with the base column at 190 without an offset.
                    slevaDoklFapCF.setBounds(190, 10, 110, 20);

                    //---- dphOsvBaLB ----
                    dphOsvBaLB.setText("0 %");
                    kcBaPN.add(dphOsvBaLB);
                    // Header labels at 46, rows from 68 in 22 px steps, sum row at 156. The grid
                    // ends at 176, within the 220 px pane. Columns are 190, 303 and 416, each 110
                    // wide.
                    dphOsvBaLB.setBounds(20, 68, 170, 20);
                    kcBaPN.add(sumOsvBaCF);
                    sumOsvBaCF.setBounds(190, 68, 110, 20);

                    //---- sumDphOsvBaCF ----
                    sumDphOsvBaCF.setEditable(false);
                    sumDphOsvBaCF.setText("0,00");
                    // Same 0 % rule as the invoice grid: zero VAT, so the cell is disabled.
                    sumDphOsvBaCF.setEnabled(false);
                    kcBaPN.add(sumDphOsvBaCF);
                    sumDphOsvBaCF.setBounds(303, 68, 110, 20);

                    //---- sumCelkOsvBaCF ----
                    sumCelkOsvBaCF.setText("0,00");
                    kcBaPN.add(sumCelkOsvBaCF);
                    sumCelkOsvBaCF.setBounds(416, 68, 110, 20);

                    //---- vcetneDphBaLB ----
                    vcetneDphBaLB.setHorizontalAlignment(SwingConstants.CENTER);
                    vcetneDphBaLB.setText("V\u010detn\u011b DPH");
                    kcBaPN.add(vcetneDphBaLB);
                    vcetneDphBaLB.setBounds(416, 46, 110, 20);

                    //---- dphBaLB ----
                    dphBaLB.setHorizontalAlignment(SwingConstants.CENTER);
                    dphBaLB.setText("DPH");
                    kcBaPN.add(dphBaLB);
                    dphBaLB.setBounds(303, 46, 110, 20);

                    //---- bezDphBaLB ----
                    bezDphBaLB.setHorizontalAlignment(SwingConstants.CENTER);
                    bezDphBaLB.setText("Z\u00e1klad");
                    kcBaPN.add(bezDphBaLB);
                    bezDphBaLB.setBounds(190, 46, 110, 20);

                    //---- dphSniz2BaLB ----
                    dphSniz2BaLB.setText("S2 %");
                    kcBaPN.add(dphSniz2BaLB);
                    dphSniz2BaLB.setBounds(20, 90, 170, 20);
                    kcBaPN.add(sumZklSniz2BaCF);
                    sumZklSniz2BaCF.setBounds(190, 90, 110, 20);
                    kcBaPN.add(sumDphSniz2BaCF);
                    sumDphSniz2BaCF.setBounds(303, 90, 110, 20);

                    //---- sumCelkSniz2BaCF ----
                    sumCelkSniz2BaCF.setText("0,00");
                    kcBaPN.add(sumCelkSniz2BaCF);
                    sumCelkSniz2BaCF.setBounds(416, 90, 110, 20);

                    //---- sumCelkSnizBaCF ----
                    sumCelkSnizBaCF.setText("0,00");
                    kcBaPN.add(sumCelkSnizBaCF);
                    sumCelkSnizBaCF.setBounds(416, 112, 110, 20);
                    kcBaPN.add(sumDphSnizBaCF);
                    sumDphSnizBaCF.setBounds(303, 112, 110, 20);
                    kcBaPN.add(sumZklSnizBaCF);
                    sumZklSnizBaCF.setBounds(190, 112, 110, 20);

                    //---- dphSnizBaLB ----
                    dphSnizBaLB.setText("S %");
                    kcBaPN.add(dphSnizBaLB);
                    dphSnizBaLB.setBounds(20, 112, 170, 20);

                    //---- dphZaklBaLB ----
                    dphZaklBaLB.setText("ZZ %");
                    kcBaPN.add(dphZaklBaLB);
                    dphZaklBaLB.setBounds(20, 134, 170, 20);

                    //---- sumZklZaklBaCF ----
                    sumZklZaklBaCF.setText("1000000,00");
                    kcBaPN.add(sumZklZaklBaCF);
                    sumZklZaklBaCF.setBounds(190, 134, 110, 20);
                    kcBaPN.add(sumDphZaklBaCF);
                    sumDphZaklBaCF.setBounds(303, 134, 110, 20);

                    //---- sumCelkZaklBaCF ----
                    sumCelkZaklBaCF.setText("0,00");
                    kcBaPN.add(sumCelkZaklBaCF);
                    sumCelkZaklBaCF.setBounds(416, 134, 110, 20);

                    //---- sumCelkCelkemBaCF ----
                    sumCelkCelkemBaCF.setForeground(new Color(0, 0, 255));
                    sumCelkCelkemBaCF.setText("0,00");
                    kcBaPN.add(sumCelkCelkemBaCF);
                    sumCelkCelkemBaCF.setBounds(416, 156, 110, 20);

                    //---- sumDphCelkemBaCF ----
                    sumDphCelkemBaCF.setEditable(false);
                    sumDphCelkemBaCF.setText("0,00");
                    kcBaPN.add(sumDphCelkemBaCF);
                    sumDphCelkemBaCF.setBounds(303, 156, 110, 20);

                    //---- sumZklCelkemBaCF ----
                    sumZklCelkemBaCF.setEditable(false);
                    sumZklCelkemBaCF.setText("0,00");
                    kcBaPN.add(sumZklCelkemBaCF);
                    sumZklCelkemBaCF.setBounds(190, 156, 110, 20);

                    //---- celkemBaLB ----
                    celkemBaLB.setText("Celkem");
                    kcBaPN.add(celkemBaLB);
                    celkemBaLB.setBounds(20, 156, 170, 20);

                    //---- slevaDoklFapLB ----
                    slevaDoklFapLB.setText("Sleva [%]");
                    kcBaPN.add(slevaDoklFapLB);
                    slevaDoklFapLB.setBounds(20, 10, 170, 20);
                }
                castkyTPN.addTab("K\u010d (ba,po,pf,poh,zav)", kcBaPN);

                //======== kcIntPN ========
                {
                    kcIntPN.setLayout(null);

                    //---- sazbaDphLB ----
                    sazbaDphLB.setText("Sazba DPH: ");
                    kcIntPN.add(sazbaDphLB);
                    sazbaDphLB.setBounds(20, 10, 160, 20);
                    kcIntPN.add(sazbaDphCVB);
                    // The rate selector takes the top row here. That is why the grid below starts
                    // at 46, not at a sub-panel offset.
                    sazbaDphCVB.setBounds(190, 10, 110, 20);

                    //---- bezDphInLB ----
                    bezDphInLB.setHorizontalAlignment(SwingConstants.CENTER);
                    bezDphInLB.setText("Z\u00e1klad");
                    kcIntPN.add(bezDphInLB);
                    bezDphInLB.setBounds(190, 46, 110, 20);

                    //---- dphInLB ----
                    dphInLB.setHorizontalAlignment(SwingConstants.CENTER);
                    dphInLB.setText("DPH");
                    kcIntPN.add(dphInLB);
                    dphInLB.setBounds(303, 46, 110, 20);

                    //---- vcetneDphInLB ----
                    vcetneDphInLB.setHorizontalAlignment(SwingConstants.CENTER);
                    vcetneDphInLB.setText("V\u010detn\u011b DPH");
                    kcIntPN.add(vcetneDphInLB);
                    vcetneDphInLB.setBounds(416, 46, 110, 20);

                    //---- dphOsvInLB ----
                    dphOsvInLB.setText("0 %");
                    kcIntPN.add(dphOsvInLB);
                    dphOsvInLB.setBounds(20, 68, 170, 20);
                    kcIntPN.add(sumOsvInCF);
                    sumOsvInCF.setBounds(190, 68, 110, 20);

                    //---- sumDphOsvInCF ----
                    sumDphOsvInCF.setEditable(false);
                    sumDphOsvInCF.setText("0,00");
                    // Disabled for the same reason as the other 0 % VAT cells: the amount is
                    // always zero.
                    sumDphOsvInCF.setEnabled(false);
                    kcIntPN.add(sumDphOsvInCF);
                    sumDphOsvInCF.setBounds(303, 68, 110, 20);

                    //---- sumCelkOsvInCF ----
                    sumCelkOsvInCF.setText("0,00");
                    kcIntPN.add(sumCelkOsvInCF);
                    sumCelkOsvInCF.setBounds(416, 68, 110, 20);

                    //---- sumCelkSniz2InCF ----
                    sumCelkSniz2InCF.setText("0,00");
                    kcIntPN.add(sumCelkSniz2InCF);
                    sumCelkSniz2InCF.setBounds(416, 90, 110, 20);
                    kcIntPN.add(sumDphSniz2InCF);
                    sumDphSniz2InCF.setBounds(303, 90, 110, 20);
                    kcIntPN.add(sumZklSniz2InCF);
                    sumZklSniz2InCF.setBounds(190, 90, 110, 20);
                    kcIntPN.add(sumZklSnizInCF);
                    sumZklSnizInCF.setBounds(190, 112, 110, 20);

                    //---- dphSniz2InLB ----
                    dphSniz2InLB.setText("S2 %");
                    kcIntPN.add(dphSniz2InLB);
                    dphSniz2InLB.setBounds(20, 90, 170, 20);

                    //---- dphSnizInLB ----
                    dphSnizInLB.setText("S %");
                    kcIntPN.add(dphSnizInLB);
                    dphSnizInLB.setBounds(20, 112, 170, 20);

                    //---- dphZaklInLB ----
                    dphZaklInLB.setText("ZZ %");
                    kcIntPN.add(dphZaklInLB);
                    dphZaklInLB.setBounds(20, 134, 170, 20);

                    //---- celkemInLB ----
                    celkemInLB.setText("Celkem");
                    kcIntPN.add(celkemInLB);
                    celkemInLB.setBounds(20, 156, 170, 20);

                    //---- sumZklCelkemInCF ----
                    sumZklCelkemInCF.setEditable(false);
                    sumZklCelkemInCF.setText("0,00");
                    kcIntPN.add(sumZklCelkemInCF);
                    sumZklCelkemInCF.setBounds(190, 156, 110, 20);

                    //---- sumZklZaklInCF ----
                    sumZklZaklInCF.setText("1000000,00");
                    kcIntPN.add(sumZklZaklInCF);
                    sumZklZaklInCF.setBounds(190, 134, 110, 20);
                    kcIntPN.add(sumDphZaklInCF);
                    sumDphZaklInCF.setBounds(303, 134, 110, 20);

                    //---- sumDphCelkemInCF ----
                    sumDphCelkemInCF.setEditable(false);
                    sumDphCelkemInCF.setText("0,00");
                    kcIntPN.add(sumDphCelkemInCF);
                    sumDphCelkemInCF.setBounds(303, 156, 110, 20);

                    //---- sumCelkCelkemInCF ----
                    sumCelkCelkemInCF.setForeground(new Color(0, 0, 255));
                    sumCelkCelkemInCF.setText("0,00");
                    kcIntPN.add(sumCelkCelkemInCF);
                    sumCelkCelkemInCF.setBounds(416, 156, 110, 20);

                    //---- sumCelkZaklInCF ----
                    sumCelkZaklInCF.setText("0,00");
                    kcIntPN.add(sumCelkZaklInCF);
                    sumCelkZaklInCF.setBounds(416, 134, 110, 20);

                    //---- sumCelkSnizInCF ----
                    sumCelkSnizInCF.setText("0,00");
                    kcIntPN.add(sumCelkSnizInCF);
                    sumCelkSnizInCF.setBounds(416, 112, 110, 20);
                    kcIntPN.add(sumDphSnizInCF);
                    sumDphSnizInCF.setBounds(303, 112, 110, 20);
                }
                castkyTPN.addTab("K\u010d (int)", kcIntPN);

                //======== menaFaPN ========
                {
                    menaFaPN.setLayout(null);
                    menaFaPN.add(menaFaCVB);
                    menaFaCVB.setBounds(20, 20, 170, 20);

                    //---- kurzFaLB ----
                    kurzFaLB.setText("Kurz: ");
                    menaFaPN.add(kurzFaLB);
                    kurzFaLB.setBounds(210, 20, 60, 20);

                    //---- kurzFaCF ----
                    kurzFaCF.setText("29,60");
                    menaFaPN.add(kurzFaCF);
                    kurzFaCF.setBounds(275, 20, 100, 20);

                    //---- tuzMenaFaLB ----
                    tuzMenaFaLB.setText("TUZ");
                    menaFaPN.add(tuzMenaFaLB);
                    tuzMenaFaLB.setBounds(390, 20, 40, 20);

                    //---- rovnoFaLB ----
                    rovnoFaLB.setText("=");
                    menaFaPN.add(rovnoFaLB);
                    rovnoFaLB.setBounds(430, 20, 20, 20);

                    //---- kurzMnozstviFaCF ----
                    kurzMnozstviFaCF.setText("1,00");
                    menaFaPN.add(kurzMnozstviFaCF);
                    kurzMnozstviFaCF.setBounds(450, 20, 75, 20);

                    //======== castkyMenFaPN ========
                    {
                        castkyMenFaPN.setLayout(null);

                        //---- bezDphMenFaLB ----
                        bezDphMenFaLB.setHorizontalAlignment(SwingConstants.CENTER);
                        bezDphMenFaLB.setText("Z\u00e1klad");
                        castkyMenFaPN.add(bezDphMenFaLB);
                        bezDphMenFaLB.setBounds(170, 8, 110, 20);
                        castkyMenFaPN.add(sumOsvMenFaCF);
                        sumOsvMenFaCF.setBounds(170, 30, 110, 20);
                        castkyMenFaPN.add(sumZklSnizMenFaCF);
                        sumZklSnizMenFaCF.setBounds(170, 74, 110, 20);

                        //---- sumZklZaklMenFaCF ----
                        sumZklZaklMenFaCF.setText("1000000,00");
                        castkyMenFaPN.add(sumZklZaklMenFaCF);
                        sumZklZaklMenFaCF.setBounds(170, 96, 110, 20);

                        //---- celkemMenFaLB ----
                        celkemMenFaLB.setText("Celkem");
                        castkyMenFaPN.add(celkemMenFaLB);
                        celkemMenFaLB.setBounds(0, 118, 170, 20);

                        //---- sumZklCelkemMenFaCF ----
                        sumZklCelkemMenFaCF.setEditable(false);
                        sumZklCelkemMenFaCF.setText("0,00");
                        castkyMenFaPN.add(sumZklCelkemMenFaCF);
                        sumZklCelkemMenFaCF.setBounds(170, 118, 110, 20);

                        //---- sumDphCelkemMenFaCF ----
                        sumDphCelkemMenFaCF.setEditable(false);
                        sumDphCelkemMenFaCF.setText("0,00");
                        castkyMenFaPN.add(sumDphCelkemMenFaCF);
                        sumDphCelkemMenFaCF.setBounds(283, 118, 110, 20);
                        castkyMenFaPN.add(sumDphZaklMenFaCF);
                        sumDphZaklMenFaCF.setBounds(283, 96, 110, 20);
                        castkyMenFaPN.add(sumDphSnizMenFaCF);
                        sumDphSnizMenFaCF.setBounds(283, 74, 110, 20);

                        //---- sumDphOsvMenFaCF ----
                        sumDphOsvMenFaCF.setEditable(false);
                        sumDphOsvMenFaCF.setText("0,00");
                        sumDphOsvMenFaCF.setEnabled(false);
                        castkyMenFaPN.add(sumDphOsvMenFaCF);
                        sumDphOsvMenFaCF.setBounds(283, 30, 110, 20);

                        //---- dphMenFaLB ----
                        dphMenFaLB.setHorizontalAlignment(SwingConstants.CENTER);
                        dphMenFaLB.setText("DPH");
                        castkyMenFaPN.add(dphMenFaLB);
                        dphMenFaLB.setBounds(283, 8, 110, 20);

                        //---- vcetneDphMenFaLB ----
                        vcetneDphMenFaLB.setHorizontalAlignment(SwingConstants.CENTER);
                        vcetneDphMenFaLB.setText("V\u010detn\u011b DPH");
                        castkyMenFaPN.add(vcetneDphMenFaLB);
                        vcetneDphMenFaLB.setBounds(396, 8, 110, 20);

                        //---- sumCelkOsvMenFaCF ----
                        sumCelkOsvMenFaCF.setText("0,00");
                        castkyMenFaPN.add(sumCelkOsvMenFaCF);
                        sumCelkOsvMenFaCF.setBounds(396, 30, 110, 20);

                        //---- sumCelkSnizMenFaCF ----
                        sumCelkSnizMenFaCF.setText("0,00");
                        castkyMenFaPN.add(sumCelkSnizMenFaCF);
                        sumCelkSnizMenFaCF.setBounds(396, 74, 110, 20);

                        //---- sumCelkZaklMenFaCF ----
                        sumCelkZaklMenFaCF.setText("0,00");
                        castkyMenFaPN.add(sumCelkZaklMenFaCF);
                        sumCelkZaklMenFaCF.setBounds(396, 96, 110, 20);

                        //---- sumCelkCelkemMenFaCF ----
                        sumCelkCelkemMenFaCF.setForeground(new Color(0, 0, 255));
                        sumCelkCelkemMenFaCF.setText("0,00");
                        castkyMenFaPN.add(sumCelkCelkemMenFaCF);
                        sumCelkCelkemMenFaCF.setBounds(396, 118, 110, 20);

                        //---- dphOsvMenFaLB ----
                        dphOsvMenFaLB.setText("0 %");
                        castkyMenFaPN.add(dphOsvMenFaLB);
                        dphOsvMenFaLB.setBounds(0, 30, 170, 20);

                        //---- dphSnizMenFaLB ----
                        dphSnizMenFaLB.setText("S %");
                        castkyMenFaPN.add(dphSnizMenFaLB);
                        dphSnizMenFaLB.setBounds(0, 74, 170, 20);

                        //---- dphZaklMenFaLB ----
                        dphZaklMenFaLB.setText("ZZ %");
                        castkyMenFaPN.add(dphZaklMenFaLB);
                        dphZaklMenFaLB.setBounds(0, 96, 170, 20);

                        //---- dphSniz2MenFaLB ----
                        dphSniz2MenFaLB.setText("S2 %");
                        castkyMenFaPN.add(dphSniz2MenFaLB);
                        dphSniz2MenFaLB.setBounds(0, 52, 170, 20);
                        castkyMenFaPN.add(sumZklSniz2MenFaCF);
                        sumZklSniz2MenFaCF.setBounds(170, 52, 110, 20);
                        castkyMenFaPN.add(sumDphSniz2MenFaCF);
                        sumDphSniz2MenFaCF.setBounds(283, 52, 110, 20);

                        //---- sumCelkSniz2MenFaCF ----
                        sumCelkSniz2MenFaCF.setText("0,00");
                        castkyMenFaPN.add(sumCelkSniz2MenFaCF);
                        sumCelkSniz2MenFaCF.setBounds(396, 52, 110, 20);
                    }
                    menaFaPN.add(castkyMenFaPN);
                    // Same bounds as jPanel2 in the Kč tab (20, 38, 510, 140), so switching
                    // between the two tabs leaves the grid in place. It starts 18 px below the
                    // currency row, which ends at 20 + 20 = 40, with a 2 px overlap kept from that
                    // offset.
                    castkyMenFaPN.setBounds(20, 38, 510, 140);
                }
                castkyTPN.addTab("M\u011bna", menaFaPN);

                //======== kcSklPN ========
                {
                    kcSklPN.setLayout(null);

                    //---- rovnoSklLB ----
                    rovnoSklLB.setText("=");
                    kcSklPN.add(rovnoSklLB);
                    rovnoSklLB.setBounds(270, 65, 15, 20);

                    //---- sumCelkemSklLB ----
                    sumCelkemSklLB.setText("Celkem [K\u010d]: ");
                    kcSklPN.add(sumCelkemSklLB);
                    sumCelkemSklLB.setBounds(20, 15, 130, 20);
                    kcSklPN.add(sumCelkemSklCF);
                    sumCelkemSklCF.setBounds(150, 15, 125, 20);

                    //---- menaSklLB ----
                    menaSklLB.setText("M\u011bna: ");
                    kcSklPN.add(menaSklLB);
                    menaSklLB.setBounds(20, 40, 130, 20);
                    kcSklPN.add(menaSklCVB);
                    // Right edge at 150 + 215 = 365, the same as the exchange-amount field below
                    // (285 + 80 = 365), so the column is flush.
                    menaSklCVB.setBounds(150, 40, 215, 20);

                    //---- kurzSklLB ----
                    kurzSklLB.setText("Kurz: ");
                    kcSklPN.add(kurzSklLB);
                    kurzSklLB.setBounds(20, 65, 130, 20);
                    kcSklPN.add(kurzSklNF);
                    kurzSklNF.setBounds(150, 65, 80, 20);

                    //---- tuzMenaSklLB ----
                    tuzMenaSklLB.setText("TUZ");
                    kcSklPN.add(tuzMenaSklLB);
                    tuzMenaSklLB.setBounds(240, 65, 30, 20);

                    //---- rovnoSklLB1 ----
                    rovnoSklLB1.setText("=");
                    kcSklPN.add(rovnoSklLB1);
                    rovnoSklLB1.setBounds(270, 65, 15, 20);
                    kcSklPN.add(kurzMnozstviSklCF);
                    kurzMnozstviSklCF.setBounds(285, 65, 80, 20);

                    //---- sumCelkemMenSklLB ----
                    sumCelkemMenSklLB.setText("Celkem[m\u011bna]: ");
                    kcSklPN.add(sumCelkemMenSklLB);
                    sumCelkemMenSklLB.setBounds(20, 90, 130, 20);
                    kcSklPN.add(sumCelkemMenSklCF);
                    sumCelkemMenSklCF.setBounds(150, 90, 125, 20);
                }
                castkyTPN.addTab("Sklad", kcSklPN);

                //======== zaokrouhleniPN ========
                {
                    zaokrouhleniPN.setLayout(null);

                    //---- zaokrJakDphKLB ----
                    zaokrJakDphKLB.setText("DPH (zp\u016fsob): ");
                    zaokrouhleniPN.add(zaokrJakDphKLB);
                    zaokrJakDphKLB.setBounds(20, 90, 160, 20);

                    //---- zaokrJakDphKCB ----
                    zaokrJakDphKCB.setModel(new DefaultComboBoxModel<>(new String[]{
                        "Item 1",
                        "Item 2",
                        "Item 3",
                        "Item 4"
                    }));
                    zaokrouhleniPN.add(zaokrJakDphKCB);
                    zaokrJakDphKCB.setBounds(190, 90, 330, 20);

                    //---- zaokrNaDphKCB ----
                    zaokrNaDphKCB.setModel(new DefaultComboBoxModel<>(new String[]{
                        "Item 1",
                        "Item 2",
                        "Item 3",
                        "Item 4"
                    }));
                    zaokrouhleniPN.add(zaokrNaDphKCB);
                    zaokrNaDphKCB.setBounds(190, 112, 330, 20);

                    //---- zaokrNaDphKLB ----
                    zaokrNaDphKLB.setText("DPH (\u0159\u00e1dy): ");
                    zaokrouhleniPN.add(zaokrNaDphKLB);
                    zaokrNaDphKLB.setBounds(20, 112, 160, 20);

                    //---- zaokrJakSumKCB ----
                    zaokrJakSumKCB.setModel(new DefaultComboBoxModel<>(new String[]{
                        "Item 1",
                        "Item 2",
                        "Item 3",
                        "Item 4"
                    }));
                    zaokrouhleniPN.add(zaokrJakSumKCB);
                    zaokrJakSumKCB.setBounds(190, 40, 330, 20);

                    //---- zaokrJakSumKLB ----
                    zaokrJakSumKLB.setText("Celkem (zp\u016fsob): ");
                    zaokrouhleniPN.add(zaokrJakSumKLB);
                    zaokrJakSumKLB.setBounds(20, 40, 160, 20);

                    //---- metodaZaokrDoklKCB ----
                    metodaZaokrDoklKCB.setModel(new DefaultComboBoxModel<>(new String[]{
                        "Item 1",
                        "Item 2",
                        "Item 3",
                        "Item 4"
                    }));
                    zaokrouhleniPN.add(metodaZaokrDoklKCB);
                    metodaZaokrDoklKCB.setBounds(190, 10, 330, 20);

                    //---- metodaZaokrDoklKLB ----
                    metodaZaokrDoklKLB.setText("Metoda:");
                    zaokrouhleniPN.add(metodaZaokrDoklKLB);
                    metodaZaokrDoklKLB.setBounds(20, 10, 160, 20);

                    //---- zaokrNaSumKLB ----
                    zaokrNaSumKLB.setText("Celkem (\u0159\u00e1dy): ");
                    zaokrouhleniPN.add(zaokrNaSumKLB);
                    zaokrNaSumKLB.setBounds(20, 62, 160, 20);

                    //---- zaokrNaSumKCB ----
                    zaokrNaSumKCB.setModel(new DefaultComboBoxModel<>(new String[]{
                        "Item 1",
                        "Item 2",
                        "Item 3",
                        "Item 4"
                    }));
                    zaokrouhleniPN.add(zaokrNaSumKCB);
                    zaokrNaSumKCB.setBounds(190, 62, 330, 20);

                    //---- zaokrouhleniPoOdpoctuLB ----
                    zaokrouhleniPoOdpoctuLB.setText("Zaokrouhlen\u00ed po odpo\u010dtu:");
                    zaokrouhleniPN.add(zaokrouhleniPoOdpoctuLB);
                    zaokrouhleniPoOdpoctuLB.setBounds(320, 140, 176, 20);
                    zaokrouhleniPN.add(zaokrouhleniPoOdpoctuCB);
                    // The checkbox at 498 sits just after its label, which spans 320 to 496.
                    zaokrouhleniPoOdpoctuCB.setBounds(498, 140, 20, 20);
                    zaokrouhleniPN.add(vytvaretKorPolCB);
                    vytvaretKorPolCB.setBounds(190, 140, 20, 20);

                    //---- vytvaretKorPolLB ----
                    vytvaretKorPolLB.setText("Korekce DPH:");
                    zaokrouhleniPN.add(vytvaretKorPolLB);
                    vytvaretKorPolLB.setBounds(20, 140, 160, 20);
                }
                castkyTPN.addTab("Zp\u016fsob zaokrouhlen\u00ed", zaokrouhleniPN);

                //======== eetPN ========
                {
                    eetPN.setLayout(null);

                    //---- eetProvozovnaLB ----
                    eetProvozovnaLB.setText("Provozovna");
                    eetPN.add(eetProvozovnaLB);
                    eetProvozovnaLB.setBounds(20, 10, 150, 20);

                    //---- eetProvozovnaIF ----
                    eetProvozovnaIF.setText("wSIntegerField1");
                    eetPN.add(eetProvozovnaIF);
                    eetProvozovnaIF.setBounds(190, 10, 120, 20);
                    eetPN.add(eetPokladniZarizeniTF);
                    eetPokladniZarizeniTF.setBounds(190, 32, 120, 20);

                    //---- eetPokladniZarizeniLB ----
                    eetPokladniZarizeniLB.setText("Pokladn\u00ed za\u0159\u00edzen\u00ed");
                    eetPN.add(eetPokladniZarizeniLB);
                    eetPokladniZarizeniLB.setBounds(20, 32, 150, 20);

                    //---- eetDicPoverujicihoLB ----
                    eetDicPoverujicihoLB.setText("DI\u010c pove\u0159uj\u00edc\u00edho");
                    eetPN.add(eetDicPoverujicihoLB);
                    eetDicPoverujicihoLB.setBounds(20, 54, 150, 20);
                    eetPN.add(eetDicPoverujicihoTF);
                    eetDicPoverujicihoTF.setBounds(190, 54, 120, 20);

                    //---- eetPovereniVicePoplLB ----
                    eetPovereniVicePoplLB.setText("Pov\u011b\u0159en\u00ed v\u00edce poplatn\u00edky");
                    eetPN.add(eetPovereniVicePoplLB);
                    eetPovereniVicePoplLB.setBounds(20, 76, 150, 20);
                    eetPN.add(eetPovereniVicePoplCB);
                    eetPovereniVicePoplCB.setBounds(190, 76, 20, 20);

                    //---- eetTypKLB ----
                    eetTypKLB.setText("Typ EET: ");
                    eetPN.add(eetTypKLB);
                    eetTypKLB.setBounds(20, 98, 150, 20);

                    //---- eetStavKLB ----
                    eetStavKLB.setText("Stav EET: ");
                    eetPN.add(eetStavKLB);
                    eetStavKLB.setBounds(20, 120, 150, 20);

                    //---- eetFikLB ----
                    eetFikLB.setText("FIK");
                    eetPN.add(eetFikLB);
                    eetFikLB.setBounds(20, 142, 150, 20);
                    eetPN.add(eetFikTF);
                    eetFikTF.setBounds(190, 142, 330, 20);
                    eetPN.add(eetStavKCB);
                    eetStavKCB.setBounds(190, 120, 330, 20);
                    eetPN.add(eetTypKCB);
                    eetTypKCB.setBounds(190, 98, 330, 20);
                }
                castkyTPN.addTab("EET", eetPN);
            }
            bodyPN.add(castkyTPN);
            castkyTPN.setBounds(675, 230, 550, 220);

            //---- polozkyHeaderLB ----
            polozkyHeaderLB.setText("Polo\u017eky");
            // Bottom alignment puts the text right on the divider line that starts at y 470, where
            // this 20 px label ends (450 + 20).
            polozkyHeaderLB.setVerticalAlignment(SwingConstants.BOTTOM);
            bodyPN.add(polozkyHeaderLB);
            polozkyHeaderLB.setBounds(10, 450, 180, 20);

            //======== polozkyHeaderPN ========
            {
                polozkyHeaderPN.setBackground(new Color(165, 210, 115));
            }
            bodyPN.add(polozkyHeaderPN);
            // A panel 1 px high with a background color serves as the divider line. It runs from x
            // 5 to 1225, the right edge of the right-hand tab panes.
            polozkyHeaderPN.setBounds(5, 470, 1220, 1);

            //---- nesparovanoIntLabelLB ----
            nesparovanoIntLabelLB.setHorizontalAlignment(SwingConstants.RIGHT);
            nesparovanoIntLabelLB.setText("Nesp\u00e1rovan\u00e9 \u010d\u00e1stky v bance/pokladn\u011b:");
            bodyPN.add(nesparovanoIntLabelLB);
            // Right-aligned so the text ends at 1145, just before the amount label at 1150.
            nesparovanoIntLabelLB.setBounds(800, 450, 345, 20);

            //---- nesparovanoIntCastkaLB ----
            nesparovanoIntCastkaLB.setHorizontalAlignment(SwingConstants.RIGHT);
            nesparovanoIntCastkaLB.setText("99000,00");
            bodyPN.add(nesparovanoIntCastkaLB);
            // Right-aligned amount ending at 1150 + 70 = 1220, just inside the divider's end at
            // 1225.
            nesparovanoIntCastkaLB.setBounds(1150, 450, 70, 20);

            //======== zakladTPN ========
            {
                // One row of tabs with scroll arrows. With this many header tabs, wrapping would
                // stack rows and push the tab content down.
                zakladTPN.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);

                //======== hlavniPN ========
                {
                    // Component names are set on this panel and its two column panels. Lookups by
                    // name depend on them.
                    hlavniPN.setName("hlavni");
                    hlavniPN.setLayout(null);
                    hlavniPN.add(typDoklCVB);
                    typDoklCVB.setBounds(190, 10, 440, 20);

                    //---- typDoklLB ----
                    typDoklLB.setText("\u0160ablona, typ faktury: ");
                    typDoklLB.setToolTipText("");
                    typDoklLB.setFont(new Font("Tahoma", Font.BOLD, 13));
                    hlavniPN.add(typDoklLB);
                    typDoklLB.setBounds(20, 10, 170, 20);

                    //======== hlavniLevyPN ========
                    {
                        hlavniLevyPN.setName("hlavniLevy");
                        hlavniLevyPN.setLayout(null);

                        //---- kodLB ----
                        kodLB.setText("Intern\u00ed \u010d\u00edslo:");
                        hlavniLevyPN.add(kodLB);
                        kodLB.setBounds(0, 0, 170, 20);

                        //---- kodTF ----
                        kodTF.setText("01234567890123456789");
                        hlavniLevyPN.add(kodTF);
                        kodTF.setBounds(170, 0, 150, 20);
                        hlavniLevyPN.add(cisDosleTF);
                        cisDosleTF.setBounds(170, 22, 150, 20);

                        //---- varSymLB ----
                        varSymLB.setText("Variabiln\u00ed symbol:");
                        hlavniLevyPN.add(varSymLB);
                        varSymLB.setBounds(0, 44, 170, 20);
                        hlavniLevyPN.add(varSymTF);
                        varSymTF.setBounds(170, 44, 150, 20);

                        //---- stavUhrKLB ----
                        stavUhrKLB.setText("Stav \u00fahrady:");
                        hlavniLevyPN.add(stavUhrKLB);
                        stavUhrKLB.setBounds(0, 66, 170, 20);
                        hlavniLevyPN.add(stavUhrKCB);
                        stavUhrKCB.setBounds(170, 66, 150, 20);

                        //---- cisDosleLB ----
                        cisDosleLB.setText(" Jin\u00e9 intern\u00ed \u010d\u00edslo:");
                        hlavniLevyPN.add(cisDosleLB);
                        cisDosleLB.setBounds(20, 22, 150, 20);

                        //---- typeCisDosleCH ----
                        typeCisDosleCH.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 3));
                        hlavniLevyPN.add(typeCisDosleCH);
                        // The checkbox spans x 2 to 21 and the label starts at 20. Swapping the
                        // default border for an empty one removes the usual padding so the box
                        // fits in 19 px. The 3 px right inset keeps the box off the label text.
                        typeCisDosleCH.setBounds(2, 22, 19, 20);
                    }
                    hlavniPN.add(hlavniLevyPN);
                    // The last row ends at 66 + 20 = 86, inside the 90 px height. A row added at
                    // 88 would be cut off.
                    hlavniLevyPN.setBounds(20, 40, 320, 90);

                    //======== hlavniPravyPN ========
                    {
                        hlavniPravyPN.setName("hlavniPravy");
                        hlavniPravyPN.setLayout(null);

                        //---- datVystLB ----
                        datVystLB.setText("Datum vystaven\u00ed: ");
                        hlavniPravyPN.add(datVystLB);
                        datVystLB.setBounds(0, 0, 140, 20);
                        hlavniPravyPN.add(datVystCDF);
                        datVystCDF.setBounds(140, 0, 140, 20);

                        //---- duzpPuvLB ----
                        duzpPuvLB.setText("Zdaniteln\u00e9 pln\u011bn\u00ed:");
                        hlavniPravyPN.add(duzpPuvLB);
                        duzpPuvLB.setBounds(0, 22, 140, 20);
                        hlavniPravyPN.add(duzpPuvCDF);
                        duzpPuvCDF.setBounds(140, 22, 140, 20);

                        //---- duzpUctoLB ----
                        duzpUctoLB.setText("Uplatnit zdan. pln\u011bn\u00ed:");
                        hlavniPravyPN.add(duzpUctoLB);
                        duzpUctoLB.setBounds(0, 44, 140, 20);
                        hlavniPravyPN.add(duzpUctoCDF);
                        duzpUctoCDF.setBounds(140, 44, 140, 20);

                        //---- datSplatLB ----
                        datSplatLB.setText("Splatnost:");
                        hlavniPravyPN.add(datSplatLB);
                        datSplatLB.setBounds(0, 66, 140, 20);
                        hlavniPravyPN.add(datSplatCDF);
                        datSplatCDF.setBounds(140, 66, 140, 20);

                        //---- datUctoLB ----
                        datUctoLB.setText("Datum za\u00fa\u010dtov\u00e1n\u00ed: ");
                        hlavniPravyPN.add(datUctoLB);
                        datUctoLB.setBounds(0, 88, 140, 20);
                        hlavniPravyPN.add(datUctoCDF);
                        datUctoCDF.setBounds(140, 88, 140, 20);
                    }
                    hlavniPN.add(hlavniPravyPN);
                    // Five rows end at 88 + 20 = 108, so this column is 110 high. The description
                    // row at 158 clears its bottom at 40 + 110 = 150.
                    hlavniPravyPN.setBounds(350, 40, 280, 110);

                    //---- popisLB ----
                    popisLB.setText("Popis: ");
                    hlavniPN.add(popisLB);
                    popisLB.setBounds(20, 158, 170, 20);
                    hlavniPN.add(popisTF);
                    popisTF.setBounds(190, 158, 420, 20);

                    //---- popisCB ----
                    popisCB.setModel(new DefaultComboBoxModel<>(new String[]{
                        "Item 1",
                        "Item 2",
                        "Item 3",
                        "Item 4"
                    }));
                    // Only 20 px wide, at the right end of the description field (190 + 420 =
                    // 610), it sits as a drop-down arrow beside the field. Not focusable, so Tab
                    // moves from field to field without stopping on it.
                    popisCB.setFocusable(false);
                    hlavniPN.add(popisCB);
                    popisCB.setBounds(610, 158, 20, 20);
                }
                zakladTPN.addTab("Hlavn\u00ed", hlavniPN);

                //======== hlavniBaPN ========
                {
                    hlavniBaPN.setLayout(null);

                    //---- typDoklBaLB ----
                    typDoklBaLB.setText("Typ dokladu: ");
                    hlavniBaPN.add(typDoklBaLB);
                    typDoklBaLB.setBounds(20, 10, 170, 20);
                    hlavniBaPN.add(typDoklBaCVB);
                    typDoklBaCVB.setBounds(190, 10, 290, 20);

                    //---- popisBaLB ----
                    popisBaLB.setText("Popis: ");
                    hlavniBaPN.add(popisBaLB);
                    popisBaLB.setBounds(20, 158, 170, 20);
                    hlavniBaPN.add(popisBaTF);
                    popisBaTF.setBounds(190, 158, 420, 20);

                    //---- typPohybuKBaLB ----
                    typPohybuKBaLB.setText("Typ pohybu: ");
                    hlavniBaPN.add(typPohybuKBaLB);
                    typPohybuKBaLB.setBounds(315, 5, 0, 20);
                    hlavniBaPN.add(typPohybuKBaCB);
                    typPohybuKBaCB.setBounds(490, 10, 140, 20);

                    //---- popisBaCB ----
                    popisBaCB.setModel(new DefaultComboBoxModel<>(new String[]{
                        "Item 1",
                        "Item 2",
                        "Item 3",
                        "Item 4"
                    }));
                    // Same arrow combo beside the description field, kept out of focus traversal.
                    popisBaCB.setFocusable(false);
                    hlavniBaPN.add(popisBaCB);
                    popisBaCB.setBounds(610, 158, 20, 20);

                    //---- bspBaLB ----
                    bspBaLB.setText("BSP:");
                    hlavniBaPN.add(bspBaLB);
                    bspBaLB.setBounds(20, 40, 170, 20);
                    hlavniBaPN.add(bspBaCVB);
                    bspBaCVB.setBounds(190, 40, 150, 20);

                    //---- kodBaLB ----
                    kodBaLB.setText("Intern\u00ed \u010d\u00edslo: ");
                    hlavniBaPN.add(kodBaLB);
                    kodBaLB.setBounds(20, 62, 170, 20);

                    //---- cisSouhrnneLB ----
                    cisSouhrnneLB.setText("Souhrnn\u00e9 \u010d\u00edslo:");
                    hlavniBaPN.add(cisSouhrnneLB);
                    cisSouhrnneLB.setBounds(20, 106, 170, 20);

                    //---- varSymBaLB ----
                    varSymBaLB.setText("Variabiln\u00ed symbol: ");
                    hlavniBaPN.add(varSymBaLB);
                    varSymBaLB.setBounds(20, 128, 170, 20);
                    hlavniBaPN.add(kodBaTF);
                    kodBaTF.setBounds(190, 62, 150, 20);
                    hlavniBaPN.add(cisDosleBaTF);
                    cisDosleBaTF.setBounds(190, 84, 150, 20);
                    hlavniBaPN.add(varSymBaTF);
                    varSymBaTF.setBounds(190, 128, 150, 20);

                    //---- datVystBaLB ----
                    datVystBaLB.setText("Datum vystaven\u00ed:");
                    hlavniBaPN.add(datVystBaLB);
                    datVystBaLB.setBounds(350, 40, 140, 20);
                    hlavniBaPN.add(datVystBaCDF);
                    datVystBaCDF.setBounds(490, 40, 140, 20);

                    //---- duzpPuvBaLB ----
                    duzpPuvBaLB.setText("Zdaniteln\u00e9 pln\u011bn\u00ed:");
                    hlavniBaPN.add(duzpPuvBaLB);
                    duzpPuvBaLB.setBounds(350, 62, 140, 20);
                    hlavniBaPN.add(duzpPuvBaCDF);
                    duzpPuvBaCDF.setBounds(490, 62, 140, 20);

                    //---- refCisloLB ----
                    refCisloLB.setText("Referen\u010dn\u00ed \u010d\u00edslo:");
                    hlavniBaPN.add(refCisloLB);
                    refCisloLB.setBounds(350, 106, 140, 20);
                    hlavniBaPN.add(refCisloTF);
                    refCisloTF.setBounds(490, 106, 140, 20);
                    hlavniBaPN.add(cisSouhrnneTF);
                    cisSouhrnneTF.setBounds(190, 106, 150, 20);

                    //---- cisDosleBaLB ----
                    cisDosleBaLB.setText("\u010c\u00edslo do\u0161l\u00e9: ");
                    hlavniBaPN.add(cisDosleBaLB);
                    cisDosleBaLB.setBounds(20, 84, 170, 20);

                    //---- duzpUctoBaLB ----
                    duzpUctoBaLB.setText("Uplatnit zdan. pln\u011bn\u00ed:");
                    hlavniBaPN.add(duzpUctoBaLB);
                    duzpUctoBaLB.setBounds(350, 128, 140, 20);
                    hlavniBaPN.add(duzpUctoBaCDF);
                    duzpUctoBaCDF.setBounds(490, 128, 140, 20);

                    //---- datUctoInLB ----
                    datUctoInLB.setText("Dat. za\u00fa\u010dt.: ");
                    hlavniBaPN.add(datUctoInLB);
                    datUctoInLB.setBounds(350, 84, 140, 20);
                    hlavniBaPN.add(datUctoInCDF);
                    datUctoInCDF.setBounds(490, 84, 140, 20);
                }
                zakladTPN.addTab("Hlavn\u00ed (ba,po,in)", hlavniBaPN);

                //======== parovaniUhradPN ========
                {
                    parovaniUhradPN.setLayout(null);

                    //======== jScrollPane1 ========
                    {
                        // The list scrolls inside a 175 × 115 area. Items beyond that are reached
                        // by scrolling.
                        jScrollPane1.setViewportView(parFakturyList);
                    }
                    parovaniUhradPN.add(jScrollPane1);
                    jScrollPane1.setBounds(10, 10, 175, 115);

                    //---- zrusParUhrBT ----
                    zrusParUhrBT.setText("Zru\u0161it spojen\u00ed");
                    parovaniUhradPN.add(zrusParUhrBT);
                    zrusParUhrBT.setBounds(195, 35, 110, 22);

                    //---- vytvorParUhrBT ----
                    vytvorParUhrBT.setText("Vytvo\u0159it spojen\u00ed");
                    parovaniUhradPN.add(vytvorParUhrBT);
                    vytvorParUhrBT.setBounds(195, 10, 110, 22);

                    //---- parovaniFormBT ----
                    parovaniFormBT.setText("ParovaniForm");
                    parovaniUhradPN.add(parovaniFormBT);
                    parovaniFormBT.setBounds(195, 100, 110, 22);
                }
                zakladTPN.addTab("P\u00e1rov\u00e1n\u00edTest", parovaniUhradPN);

                //======== hlavniSklPN ========
                {
                    hlavniSklPN.setLayout(null);

                    //======== hlavniLevySklPN ========
                    {
                        hlavniLevySklPN.setLayout(null);

                        //---- kodSklLB ----
                        kodSklLB.setText("Intern\u00ed \u010d\u00edslo: ");
                        hlavniLevySklPN.add(kodSklLB);
                        kodSklLB.setBounds(0, 22, 170, 20);
                        hlavniLevySklPN.add(kodSklTF);
                        kodSklTF.setBounds(170, 22, 150, 20);

                        //---- datVystSklLB ----
                        datVystSklLB.setText("Dat. vyst.: ");
                        hlavniLevySklPN.add(datVystSklLB);
                        datVystSklLB.setBounds(330, 22, 140, 20);
                        hlavniLevySklPN.add(datVystSklCDF);
                        datVystSklCDF.setBounds(470, 22, 140, 20);

                        //---- stavSkladKLB ----
                        stavSkladKLB.setText("Stav dokladu:");
                        hlavniLevySklPN.add(stavSkladKLB);
                        stavSkladKLB.setBounds(330, 44, 140, 20);
                        hlavniLevySklPN.add(stavSkladKCB);
                        stavSkladKCB.setBounds(470, 44, 140, 20);

                        //---- bspSklLB ----
                        bspSklLB.setText("BSP:");
                        hlavniLevySklPN.add(bspSklLB);
                        bspSklLB.setBounds(0, 0, 170, 20);
                        hlavniLevySklPN.add(bspSklCVB);
                        bspSklCVB.setBounds(170, 0, 150, 20);
                        hlavniLevySklPN.add(varSymSklTF);
                        varSymSklTF.setBounds(170, 44, 150, 20);

                        //---- varSymSklLB ----
                        varSymSklLB.setText("Var. symbol: ");
                        hlavniLevySklPN.add(varSymSklLB);
                        varSymSklLB.setBounds(0, 44, 170, 20);
                        hlavniLevySklPN.add(skladCilCVB);
                        skladCilCVB.setBounds(470, 0, 140, 20);

                        //---- skladCilLB ----
                        skladCilLB.setText("Sklad cil:");
                        hlavniLevySklPN.add(skladCilLB);
                        skladCilLB.setBounds(330, 0, 140, 20);
                    }
                    hlavniSklPN.add(hlavniLevySklPN);
                    hlavniLevySklPN.setBounds(20, 62, 640, 70);

                    //---- popisSklLB ----
                    popisSklLB.setText("Popis: ");
                    hlavniSklPN.add(popisSklLB);
                    popisSklLB.setBounds(20, 158, 170, 20);
                    hlavniSklPN.add(popisSklTF);
                    popisSklTF.setBounds(190, 158, 420, 20);

                    //---- popisSklCB ----
                    popisSklCB.setModel(new DefaultComboBoxModel<>(new String[]{
                        "Item 1",
                        "Item 2",
                        "Item 3",
                        "Item 4"
                    }));
                    // Arrow combo at 610, the end of the 420 px description field. Kept out of
                    // focus traversal.
                    popisSklCB.setFocusable(false);
                    hlavniSklPN.add(popisSklCB);
                    popisSklCB.setBounds(610, 158, 20, 20);

                    //---- typDoklSklLB ----
                    typDoklSklLB.setText("Typ dokladu: ");
                    typDoklSklLB.setPreferredSize(new Dimension(170, 20));
                    hlavniSklPN.add(typDoklSklLB);
                    typDoklSklLB.setBounds(20, 10, 170, 20);
                    hlavniSklPN.add(typDoklSklCVB);
                    typDoklSklCVB.setBounds(190, 10, 440, 20);
                    hlavniSklPN.add(typPohybuKSklCB);
                    typPohybuKSklCB.setBounds(190, 32, 150, 20);

                    //---- typPohybuSkladKLB ----
                    typPohybuSkladKLB.setText("Up\u0159esn\u011bn\u00ed");
                    hlavniSklPN.add(typPohybuSkladKLB);
                    typPohybuSkladKLB.setBounds(20, 32, 170, 20);
                    hlavniSklPN.add(typPohybuSkladKCB);
                    typPohybuSkladKCB.setBounds(350, 32, 280, 20);
                }
                zakladTPN.addTab("Hlavn\u00ed(skl)", hlavniSklPN);

                //======== hlavniObPN ========
                {
                    hlavniObPN.setLayout(null);
                    hlavniObPN.add(typDoklObCVB);
                    typDoklObCVB.setBounds(190, 10, 440, 20);

                    //---- typDoklObLB ----
                    typDoklObLB.setText("Typ dokladu: ");
                    hlavniObPN.add(typDoklObLB);
                    typDoklObLB.setBounds(20, 10, 190, 20);

                    //======== hlavniLevyObPN ========
                    {
                        hlavniLevyObPN.setLayout(null);

                        //---- kodObLB ----
                        kodObLB.setText("Intern\u00ed \u010d\u00edslo: ");
                        hlavniLevyObPN.add(kodObLB);
                        kodObLB.setBounds(0, 0, 170, 20);
                        hlavniLevyObPN.add(kodObTF);
                        kodObTF.setBounds(170, 0, 150, 20);

                        //---- cisDosleObLB ----
                        cisDosleObLB.setText("\u010c\u00edslo do\u0161l\u00e9: ");
                        hlavniLevyObPN.add(cisDosleObLB);
                        cisDosleObLB.setBounds(0, 22, 170, 20);
                        hlavniLevyObPN.add(cisDosleObTF);
                        cisDosleObTF.setBounds(170, 22, 150, 20);

                        //---- stavDoklObchLB ----
                        stavDoklObchLB.setText("Stav dokladu:");
                        hlavniLevyObPN.add(stavDoklObchLB);
                        stavDoklObchLB.setBounds(0, 44, 170, 20);

                        //---- skladCilObLB ----
                        skladCilObLB.setText("Sklad cil:");
                        hlavniLevyObPN.add(skladCilObLB);
                        skladCilObLB.setBounds(0, 66, 160, 20);
                        hlavniLevyObPN.add(skladCilObCVB);
                        skladCilObCVB.setBounds(170, 66, 150, 20);
                        hlavniLevyObPN.add(stavDoklObchCVB);
                        stavDoklObchCVB.setBounds(170, 44, 150, 20);
                    }
                    hlavniObPN.add(hlavniLevyObPN);
                    hlavniLevyObPN.setBounds(20, 40, 320, 90);

                    //======== hlavniPravyObPN ========
                    {
                        hlavniPravyObPN.setLayout(null);

                        //---- datVystObLB ----
                        datVystObLB.setText("Datum vystaven\u00ed: ");
                        hlavniPravyObPN.add(datVystObLB);
                        datVystObLB.setBounds(0, 0, 140, 20);
                        hlavniPravyObPN.add(datVystObCDF);
                        datVystObCDF.setBounds(140, 0, 140, 20);

                        //---- datTerminObLB ----
                        datTerminObLB.setText("Dohodnut\u00fd term\u00edn: ");
                        hlavniPravyObPN.add(datTerminObLB);
                        datTerminObLB.setBounds(0, 44, 140, 20);
                        hlavniPravyObPN.add(datTerminObCDF);
                        datTerminObCDF.setBounds(140, 44, 140, 20);

                        //---- datRealObLB ----
                        datRealObLB.setText("Skute\u010dn\u011b dod\u00e1no: ");
                        hlavniPravyObPN.add(datRealObLB);
                        datRealObLB.setBounds(0, 66, 140, 20);
                        hlavniPravyObPN.add(datRealObCDF);
                        datRealObCDF.setBounds(140, 66, 140, 20);
                        hlavniPravyObPN.add(datObjObCDF);
                        datObjObCDF.setBounds(140, 22, 140, 20);

                        //---- datObjObLB ----
                        datObjObLB.setText("Kdy objedn\u00e1no: ");
                        hlavniPravyObPN.add(datObjObLB);
                        datObjObLB.setBounds(0, 22, 140, 20);
                    }
                    hlavniObPN.add(hlavniPravyObPN);
                    hlavniPravyObPN.setBounds(350, 40, 280, 90);

                    //---- popisObLB ----
                    popisObLB.setText("Popis: ");
                    hlavniObPN.add(popisObLB);
                    popisObLB.setBounds(20, 158, 170, 20);
                    hlavniObPN.add(popisObTF);
                    popisObTF.setBounds(190, 158, 420, 20);

                    //---- popisObCB ----
                    popisObCB.setModel(new DefaultComboBoxModel<>(new String[]{
                        "Item 1",
                        "Item 2",
                        "Item 3",
                        "Item 4"
                    }));
                    // Arrow combo beside the description field, kept out of focus traversal.
                    popisObCB.setFocusable(false);
                    hlavniObPN.add(popisObCB);
                    popisObCB.setBounds(610, 158, 20, 20);
                }
                zakladTPN.addTab("Hlavn\u00ed (ob.m.)", hlavniObPN);

                //======== doplnekPN ========
                {
                    doplnekPN.setLayout(null);
                    doplnekPN.add(cisSmlTF);
                    cisSmlTF.setBounds(260, 20, 370, 20);
                    doplnekPN.add(cisObjTF);
                    cisObjTF.setBounds(260, 64, 370, 20);

                    //---- cisSmlLB ----
                    cisSmlLB.setText("Smlouva: ");
                    doplnekPN.add(cisSmlLB);
                    cisSmlLB.setBounds(20, 20, 240, 20);

                    //---- formaUhrLB ----
                    formaUhrLB.setText("Forma \u00fahrady: ");
                    doplnekPN.add(formaUhrLB);
                    formaUhrLB.setBounds(20, 42, 240, 20);
                    doplnekPN.add(formaUhrCVB);
                    formaUhrCVB.setBounds(260, 42, 370, 20);

                    //---- cisObjLB ----
                    cisObjLB.setText("\u010c\u00edslo objedn\u00e1vky: ");
                    doplnekPN.add(cisObjLB);
                    cisObjLB.setBounds(20, 64, 240, 20);

                    //---- formaDoprLB ----
                    formaDoprLB.setText("Forma dopravy:");
                    doplnekPN.add(formaDoprLB);
                    formaDoprLB.setBounds(20, 108, 240, 20);
                    doplnekPN.add(formaDoprCVB);
                    formaDoprCVB.setBounds(260, 108, 210, 20);

                    //---- dopravaLB ----
                    dopravaLB.setText("Doprava a vyskladn\u011bn\u00ed: ");
                    doplnekPN.add(dopravaLB);
                    dopravaLB.setBounds(20, 130, 240, 20);

                    //---- specialniSluzbyBT ----
                    specialniSluzbyBT.setText("...");
                    // The handler is a private method of this class. Only a button press reaches
                    // it.
                    specialniSluzbyBT.addActionListener(e -> specialniSluzbyBTvyberSpecialniSluzby(e));
                    doplnekPN.add(specialniSluzbyBT);
                    // The button starts at 475, just after the transport-mode combo ends (260 +
                    // 210 = 470).
                    specialniSluzbyBT.setBounds(475, 108, 20, 20);
                    doplnekPN.add(dopravaCTA);
                    dopravaCTA.setBounds(260, 130, 340, 20);

                    //---- dopravaCB ----
                    dopravaCB.setModel(new DefaultComboBoxModel<>(new String[]{
                        "Item 1",
                        "Item 2",
                        "Item 3",
                        "Item 4"
                    }));
                    // Arrow combo at 606, just after the transport text (260 + 340 = 600). Kept
                    // out of focus traversal.
                    dopravaCB.setFocusable(false);
                    doplnekPN.add(dopravaCB);
                    dopravaCB.setBounds(606, 130, 20, 20);
                    doplnekPN.add(cisDodakTF);
                    cisDodakTF.setBounds(260, 86, 370, 20);

                    //---- cisDodakLB ----
                    cisDodakLB.setText("Dodac\u00ed list: ");
                    doplnekPN.add(cisDodakLB);
                    cisDodakLB.setBounds(20, 86, 240, 20);

                    //---- balikPocetLB ----
                    balikPocetLB.setText("bal\u00edk\u016f:");
                    doplnekPN.add(balikPocetLB);
                    balikPocetLB.setBounds(510, 108, 60, 20);

                    //---- balikPocetIF ----
                    balikPocetIF.setText("wSIntegerField1");
                    doplnekPN.add(balikPocetIF);
                    // The count field takes 570 to 600. The button after it starts at 606, leaving
                    // a 6 px gap.
                    balikPocetIF.setBounds(570, 108, 30, 20);

                    //---- cisBalBT ----
                    cisBalBT.setText("...");
                    // Press handler. It saves first, then opens the package numbers.
                    cisBalBT.addActionListener(e -> cisBalBTshowCislaBalBT(e));
                    doplnekPN.add(cisBalBT);
                    cisBalBT.setBounds(606, 108, 20, 20);

                    //---- branchIdLB ----
                    branchIdLB.setText("ID v\u00fddejn\u00edho m\u00edsta:");
                    doplnekPN.add(branchIdLB);
                    branchIdLB.setBounds(20, 150, 160, 20);
                    doplnekPN.add(branchIdTF);
                    branchIdTF.setBounds(260, 150, 370, 20);
                }
                zakladTPN.addTab("Dopln\u011bk", doplnekPN);

                //======== doplnekSklPN ========
                {
                    doplnekSklPN.setLayout(null);
                    doplnekSklPN.add(cisObjSklTF);
                    cisObjSklTF.setBounds(260, 20, 370, 20);

                    //---- dopravaSklTA ----
                    dopravaSklTA.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
                    doplnekSklPN.add(dopravaSklTA);
                    dopravaSklTA.setBounds(260, 86, 350, 20);

                    //---- cisObjSklLB ----
                    cisObjSklLB.setText("\u010c\u00edslo objedn\u00e1vky: ");
                    doplnekSklPN.add(cisObjSklLB);
                    cisObjSklLB.setBounds(20, 20, 240, 20);

                    //---- dopravaSklLB ----
                    dopravaSklLB.setText("Doprava a vyskladn\u011bn\u00ed: ");
                    doplnekSklPN.add(dopravaSklLB);
                    dopravaSklLB.setBounds(20, 86, 240, 20);
                    doplnekSklPN.add(cisDodakSklTF);
                    cisDodakSklTF.setBounds(260, 42, 370, 20);

                    //---- cisDodakSklLB ----
                    cisDodakSklLB.setText("Dodac\u00ed list: ");
                    doplnekSklPN.add(cisDodakSklLB);
                    cisDodakSklLB.setBounds(20, 42, 240, 20);

                    //---- dopravaSklCB ----
                    dopravaSklCB.setModel(new DefaultComboBoxModel<>(new String[]{
                        "Item 1",
                        "Item 2",
                        "Item 3",
                        "Item 4"
                    }));
                    // Arrow combo at 610, where the 350 px text area ends (260 + 350). Kept out of
                    // focus traversal.
                    dopravaSklCB.setFocusable(false);
                    doplnekSklPN.add(dopravaSklCB);
                    dopravaSklCB.setBounds(610, 86, 20, 20);

                    //---- formaDoprSklLB ----
                    formaDoprSklLB.setText("Forma dopravy:");
                    doplnekSklPN.add(formaDoprSklLB);
                    formaDoprSklLB.setBounds(20, 64, 240, 20);
                    doplnekSklPN.add(formaDoprSklCVB);
                    formaDoprSklCVB.setBounds(260, 64, 370, 20);

                    //---- branchIdSklLB ----
                    branchIdSklLB.setText("ID v\u00fddejn\u00edho  m\u00edsta:");
                    doplnekSklPN.add(branchIdSklLB);
                    branchIdSklLB.setBounds(20, 110, 230, 20);
                    doplnekSklPN.add(branchIdSklTF);
                    branchIdSklTF.setBounds(260, 110, 370, 20);
                }
                zakladTPN.addTab("Dopln\u011bk(skl)", doplnekSklPN);

                //======== doplnekObpPN ========
                {
                    doplnekObpPN.setLayout(null);

                    //---- cisSmlObpLB ----
                    cisSmlObpLB.setText("Smlouva: ");
                    doplnekObpPN.add(cisSmlObpLB);
                    cisSmlObpLB.setBounds(20, 20, 240, 20);
                    doplnekObpPN.add(cisSmlObpTF);
                    cisSmlObpTF.setBounds(260, 20, 370, 20);

                    //---- varSymObpLB ----
                    varSymObpLB.setText("Variabiln\u00ed symbol: ");
                    doplnekObpPN.add(varSymObpLB);
                    varSymObpLB.setBounds(20, 42, 240, 20);
                    doplnekObpPN.add(varSymObpTF);
                    varSymObpTF.setBounds(260, 42, 370, 20);

                    //---- formaUhrObpLB ----
                    formaUhrObpLB.setText("Forma \u00fahrady: ");
                    doplnekObpPN.add(formaUhrObpLB);
                    formaUhrObpLB.setBounds(20, 64, 240, 20);
                    doplnekObpPN.add(formaUhrObpCVB);
                    formaUhrObpCVB.setBounds(260, 64, 370, 20);

                    //---- cisDodakObpLB ----
                    cisDodakObpLB.setText("Dodac\u00ed list: ");
                    doplnekObpPN.add(cisDodakObpLB);
                    cisDodakObpLB.setBounds(20, 86, 240, 20);
                    doplnekObpPN.add(cisDodakObpTF);
                    cisDodakObpTF.setBounds(260, 86, 370, 20);

                    //---- dopravaObpLB ----
                    dopravaObpLB.setText("Doprava a vyskladn\u011bn\u00ed: ");
                    doplnekObpPN.add(dopravaObpLB);
                    dopravaObpLB.setBounds(20, 130, 240, 20);
                    doplnekObpPN.add(dopravaObpCTA);
                    dopravaObpCTA.setBounds(260, 130, 350, 20);

                    //---- dopravaObpCB ----
                    dopravaObpCB.setModel(new DefaultComboBoxModel<>(new String[]{
                        "Item 1",
                        "Item 2",
                        "Item 3",
                        "Item 4"
                    }));
                    // Arrow combo at 610, the end of the 350 px text area. Kept out of focus
                    // traversal.
                    dopravaObpCB.setFocusable(false);
                    doplnekObpPN.add(dopravaObpCB);
                    dopravaObpCB.setBounds(610, 130, 20, 20);

                    //---- formaDoprObpLB ----
                    formaDoprObpLB.setText("Forma dopravy:");
                    doplnekObpPN.add(formaDoprObpLB);
                    formaDoprObpLB.setBounds(20, 108, 240, 20);
                    doplnekObpPN.add(formaDoprObpCVB);
                    // The combo is cut to 210 px so the package count fits to its right, from 480.
                    formaDoprObpCVB.setBounds(260, 108, 210, 20);

                    //---- balikPocetObpLB ----
                    balikPocetObpLB.setText("bal\u00edk\u016f:");
                    doplnekObpPN.add(balikPocetObpLB);
                    balikPocetObpLB.setBounds(480, 108, 80, 20);
                    doplnekObpPN.add(balikPocetObpIF);
                    balikPocetObpIF.setBounds(530, 108, 100, 20);
                    doplnekObpPN.add(branchIdObpTF);
                    branchIdObpTF.setBounds(260, 150, 370, 20);

                    //---- branchIdObpLB ----
                    branchIdObpLB.setText("ID v\u00fddejn\u00edho m\u00edsta:");
                    doplnekObpPN.add(branchIdObpLB);
                    branchIdObpLB.setBounds(20, 150, 160, 20);
                }
                zakladTPN.addTab("Dopln\u011bk(obp)", doplnekObpPN);

                //======== doplnekObPN ========
                {
                    doplnekObPN.setLayout(null);

                    //---- cisSmlObLB ----
                    cisSmlObLB.setText("Smlouva: ");
                    doplnekObPN.add(cisSmlObLB);
                    cisSmlObLB.setBounds(20, 20, 240, 20);
                    doplnekObPN.add(cisSmlObTF);
                    cisSmlObTF.setBounds(260, 20, 370, 20);

                    //---- cisDodakObLB ----
                    cisDodakObLB.setText("Dodac\u00ed list: ");
                    doplnekObPN.add(cisDodakObLB);
                    cisDodakObLB.setBounds(20, 64, 240, 20);
                    doplnekObPN.add(cisDodakObTF);
                    cisDodakObTF.setBounds(260, 64, 370, 20);

                    //---- formaUhrObLB ----
                    formaUhrObLB.setText("Forma \u00fahrady: ");
                    doplnekObPN.add(formaUhrObLB);
                    formaUhrObLB.setBounds(20, 42, 240, 20);
                    doplnekObPN.add(formaUhrObCVB);
                    formaUhrObCVB.setBounds(260, 42, 370, 20);

                    //---- formaDoprObLB ----
                    formaDoprObLB.setText("Forma dopravy:");
                    doplnekObPN.add(formaDoprObLB);
                    formaDoprObLB.setBounds(20, 86, 240, 20);
                    doplnekObPN.add(formaDoprObCVB);
                    formaDoprObCVB.setBounds(260, 86, 370, 20);

                    //---- dopravaObLB ----
                    dopravaObLB.setText("Doprava a vyskladn\u011bn\u00ed: ");
                    doplnekObPN.add(dopravaObLB);
                    dopravaObLB.setBounds(20, 108, 240, 20);

                    //---- dopravaObTA ----
                    dopravaObTA.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
                    doplnekObPN.add(dopravaObTA);
                    dopravaObTA.setBounds(260, 108, 350, 20);

                    //---- dopravaObCB ----
                    dopravaObCB.setModel(new DefaultComboBoxModel<>(new String[]{
                        "Item 1",
                        "Item 2",
                        "Item 3",
                        "Item 4"
                    }));
                    // Arrow combo at 610, the end of the 350 px text area. Kept out of focus
                    // traversal.
                    dopravaObCB.setFocusable(false);
                    doplnekObPN.add(dopravaObCB);
                    dopravaObCB.setBounds(610, 108, 20, 20);
                }
                zakladTPN.addTab("Dopln\u011bk(ob)", doplnekObPN);

                //======== doplnekPokPN ========
                {
                    doplnekPokPN.setLayout(null);

                    //---- formaUhrPokLB ----
                    formaUhrPokLB.setText("Forma \u00fahrady: ");
                    doplnekPokPN.add(formaUhrPokLB);
                    formaUhrPokLB.setBounds(20, 20, 240, 20);
                    doplnekPokPN.add(formaUhrPokCVB);
                    formaUhrPokCVB.setBounds(260, 20, 370, 20);
                }
                zakladTPN.addTab("Dopln\u011bk(Pok)", doplnekPokPN);

                //======== banSpojTdPN ========
                {
                    banSpojTdPN.setLayout(null);

                    //======== jPanel1 ========
                    {
                        jPanel1.setLayout(null);
                        jPanel1.add(bspBanCVB);
                        bspBanCVB.setBounds(240, 0, 370, 20);

                        //---- bspBanLB ----
                        bspBanLB.setText("\u00da\u010det:");
                        jPanel1.add(bspBanLB);
                        bspBanLB.setBounds(0, 0, 240, 20);

                        //---- bucLB ----
                        bucLB.setText("\u010c\u00edslo \u00fa\u010dtu: ");
                        jPanel1.add(bucLB);
                        bucLB.setBounds(0, 22, 240, 20);
                        jPanel1.add(bucTF);
                        bucTF.setBounds(240, 22, 370, 20);

                        //---- smerKodAKonSymLB ----
                        smerKodAKonSymLB.setText("Sm\u011br.k\u00f3d,konst.symbol:");
                        jPanel1.add(smerKodAKonSymLB);
                        smerKodAKonSymLB.setBounds(0, 44, 240, 20);

                        //---- ibanLB ----
                        ibanLB.setText("IBAN: ");
                        jPanel1.add(ibanLB);
                        ibanLB.setBounds(0, 66, 240, 20);
                        jPanel1.add(ibanTF);
                        ibanTF.setBounds(240, 66, 370, 20);

                        //---- bicLB ----
                        bicLB.setText("BIC: ");
                        jPanel1.add(bicLB);
                        bicLB.setBounds(0, 88, 240, 20);
                        jPanel1.add(bicTF);
                        bicTF.setBounds(240, 88, 370, 20);

                        //======== smerKodAKonSymPN ========
                        {
                            smerKodAKonSymPN.setLayout(null);
                            smerKodAKonSymPN.add(smerKodCVF);
                            smerKodCVF.setBounds(0, 0, 180, 20);
                            smerKodAKonSymPN.add(konSymCVF);
                            konSymCVF.setBounds(190, 0, 180, 20);
                        }
                        jPanel1.add(smerKodAKonSymPN);
                        // The two combos inside share the 370 px of the value column: 180 + 10 gap
                        // + 180.
                        smerKodAKonSymPN.setBounds(240, 44, 370, 20);

                        //---- odpocAutoLB ----
                        odpocAutoLB.setText("Z\u00e1kaz proplacen\u00ed:");
                        jPanel1.add(odpocAutoLB);
                        odpocAutoLB.setBounds(270, 110, 185, 20);
                        jPanel1.add(odpocAutoCH);
                        odpocAutoCH.setBounds(460, 110, 30, 20);

                        //---- zakazPlatbaLB ----
                        zakazPlatbaLB.setText("Z\u00e1kaz proplacen\u00ed:");
                        jPanel1.add(zakazPlatbaLB);
                        zakazPlatbaLB.setBounds(0, 110, 240, 20);
                        jPanel1.add(zakazPlatbaCH);
                        zakazPlatbaCH.setBounds(240, 110, 30, 20);
                    }
                    banSpojTdPN.add(jPanel1);
                    // 150 px high, so the last row ends at 110 + 20 = 130 with room to spare.
                    jPanel1.setBounds(20, 20, 610, 150);
                }
                zakladTPN.addTab("Bank.spoj.(TD)", banSpojTdPN);

                //======== upominkyPN ========
                {
                    upominkyPN.setLayout(null);

                    //---- datUp1LB ----
                    datUp1LB.setText("Datum upom\u00ednky 1:");
                    upominkyPN.add(datUp1LB);
                    datUp1LB.setBounds(30, 20, 240, 20);

                    //---- datUp2LB ----
                    datUp2LB.setText("Datum upom\u00ednky 2:");
                    upominkyPN.add(datUp2LB);
                    datUp2LB.setBounds(30, 42, 240, 20);

                    //---- datSmirLB ----
                    datSmirLB.setText("Datum sm\u00edru:");
                    upominkyPN.add(datSmirLB);
                    datSmirLB.setBounds(30, 66, 240, 20);
                    upominkyPN.add(datUp1CDF);
                    datUp1CDF.setBounds(270, 20, 140, 20);
                    upominkyPN.add(datUp2CDF);
                    datUp2CDF.setBounds(270, 42, 140, 20);
                    upominkyPN.add(datSmirCDF);
                    datSmirCDF.setBounds(270, 66, 140, 20);

                    //---- datPenaleLB ----
                    datPenaleLB.setText("Datum penalizace:");
                    upominkyPN.add(datPenaleLB);
                    datPenaleLB.setBounds(30, 88, 240, 20);
                    upominkyPN.add(datPenaleCDF);
                    datPenaleCDF.setBounds(270, 88, 140, 20);
                }
                zakladTPN.addTab("Upom\u00ednky (fav)", upominkyPN);

                //======== poznamPN ========
                {
                    poznamPN.setLayout(null);
                    poznamPN.add(poznamTA);
                    poznamTA.setBounds(20, 30, 580, 140);

                    //---- poznamLB ----
                    poznamLB.setHorizontalAlignment(SwingConstants.LEFT);
                    poznamLB.setText("Pozn\u00e1mka: ");
                    poznamPN.add(poznamLB);
                    poznamLB.setBounds(20, 10, 410, 20);

                    //---- poznamCB ----
                    poznamCB.setModel(new DefaultComboBoxModel<>(new String[]{
                        "Item 1",
                        "Item 2",
                        "Item 3",
                        "Item 4"
                    }));
                    // Arrow combo at 600, at the top-right corner of the note area (20 + 580).
                    // Kept out of focus traversal.
                    poznamCB.setFocusable(false);
                    poznamPN.add(poznamCB);
                    poznamCB.setBounds(600, 30, 20, 20);
                }
                zakladTPN.addTab("Pozn\u00e1mka", poznamPN);

                //======== uvodPN ========
                {
                    uvodPN.setLayout(null);

                    //---- uvodTxtLB ----
                    uvodTxtLB.setBackground(new Color(204, 204, 204));
                    uvodTxtLB.setHorizontalAlignment(SwingConstants.LEFT);
                    uvodTxtLB.setText("\u00davodn\u00ed text: ");
                    uvodPN.add(uvodTxtLB);
                    uvodTxtLB.setBounds(20, 10, 580, 22);
                    uvodPN.add(uvodTxtTA);
                    uvodTxtTA.setBounds(20, 30, 580, 140);

                    //---- uvodTxtCB ----
                    uvodTxtCB.setModel(new DefaultComboBoxModel<>(new String[]{
                        "Item 1",
                        "Item 2",
                        "Item 3",
                        "Item 4"
                    }));
                    // Arrow combo at the top-right corner of the text area. Kept out of focus
                    // traversal.
                    uvodTxtCB.setFocusable(false);
                    uvodPN.add(uvodTxtCB);
                    uvodTxtCB.setBounds(600, 30, 20, 20);
                }
                zakladTPN.addTab("\u00davod", uvodPN);

                //======== zaverPN ========
                {
                    zaverPN.setLayout(null);

                    //---- zavTxtLB ----
                    zavTxtLB.setHorizontalAlignment(SwingConstants.LEFT);
                    zavTxtLB.setText("Z\u00e1v\u011bre\u010dn\u00fd text: ");
                    zaverPN.add(zavTxtLB);
                    zavTxtLB.setBounds(20, 10, 570, 20);
                    zaverPN.add(zavTxtTA);
                    zavTxtTA.setBounds(20, 30, 580, 140);

                    //---- zavTxtCB ----
                    zavTxtCB.setModel(new DefaultComboBoxModel<>(new String[]{
                        "Item 1",
                        "Item 2",
                        "Item 3",
                        "Item 4"
                    }));
                    // Arrow combo at the top-right corner of the text area. Kept out of focus
                    // traversal.
                    zavTxtCB.setFocusable(false);
                    zaverPN.add(zavTxtCB);
                    zavTxtCB.setBounds(600, 30, 20, 20);
                }
                zakladTPN.addTab("Z\u00e1v\u011br", zaverPN);
            }
            bodyPN.add(zakladTPN);
            // The left column of tab panes spans x 10 to 665. The right column starts at 675,
            // leaving a 10 px gap.
            zakladTPN.setBounds(10, 10, 655, 215);

            //======== firmaTPN ========
            {
                // Tabs stay in one scrolling row, so the tab strip height does not depend on how
                // many partner tabs there are.
                firmaTPN.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);

                //======== firmaPN ========
                {
                    firmaPN.setLayout(null);
                    firmaPN.add(icTF);
                    icTF.setBounds(20, 158, 160, 20);
                    firmaPN.add(dicTF);
                    dicTF.setBounds(190, 158, 160, 20);
                    firmaPN.add(uliceTF);
                    uliceTF.setBounds(190, 62, 340, 20);
                    firmaPN.add(nazFirmyTF);
                    nazFirmyTF.setBounds(190, 40, 340, 20);

                    //---- firmaLB ----
                    firmaLB.setText("Zkratka, k\u00f3d firmy:");
                    firmaLB.setFont(new Font("Tahoma", Font.BOLD, 13));
                    firmaPN.add(firmaLB);
                    firmaLB.setBounds(20, 10, 170, 20);
                    firmaPN.add(firmaCVF);
                    firmaCVF.setBounds(190, 10, 340, 20);
                    firmaPN.add(statCVB);
                    statCVB.setBounds(190, 106, 160, 20);

                    //---- nazFirmyLB ----
                    nazFirmyLB.setText("N\u00e1zev firmy , jm\u00e9no:");
                    firmaPN.add(nazFirmyLB);
                    nazFirmyLB.setBounds(20, 40, 170, 20);

                    //---- icLB ----
                    icLB.setText("I\u010cO:");
                    firmaPN.add(icLB);
                    icLB.setBounds(20, 138, 80, 20);

                    //---- uliceLB ----
                    uliceLB.setText("Ulice:");
                    firmaPN.add(uliceLB);
                    uliceLB.setBounds(20, 62, 170, 20);
                    firmaPN.add(mestoTF);
                    mestoTF.setBounds(190, 84, 340, 20);
                    firmaPN.add(pscTF);
                    pscTF.setBounds(430, 106, 100, 20);

                    //---- mestoLB ----
                    mestoLB.setText("M\u011bsto:");
                    firmaPN.add(mestoLB);
                    mestoLB.setBounds(20, 84, 170, 20);

                    //---- dicLB ----
                    dicLB.setText("DI\u010c:");
                    firmaPN.add(dicLB);
                    dicLB.setBounds(190, 138, 80, 20);
                    firmaPN.add(icDphTF);
                    icDphTF.setBounds(370, 158, 160, 20);

                    //---- icDphLB ----
                    icDphLB.setText("I\u010c DPH:");
                    firmaPN.add(icDphLB);
                    icDphLB.setBounds(370, 138, 80, 20);

                    //---- statLB ----
                    statLB.setText("St\u00e1t ");
                    firmaPN.add(statLB);
                    statLB.setBounds(20, 106, 170, 20);

                    //---- pscLB ----
                    pscLB.setText("PS\u010c: ");
                    firmaPN.add(pscLB);
                    pscLB.setBounds(365, 106, 60, 20);
                }
                firmaTPN.addTab("Firma", firmaPN);

                //======== faAdresaPN ========
                {
                    faAdresaPN.setLayout(null);
                    faAdresaPN.add(faUliceTF);
                    faUliceTF.setBounds(190, 54, 340, 20);

                    //---- faPscLB ----
                    faPscLB.setText("PS\u010c: ");
                    faAdresaPN.add(faPscLB);
                    faPscLB.setBounds(365, 98, 80, 20);
                    faAdresaPN.add(faPscTF);
                    faPscTF.setBounds(430, 98, 100, 20);
                    faAdresaPN.add(faMestoTF);
                    faMestoTF.setBounds(190, 76, 340, 20);

                    //---- faStatLB ----
                    faStatLB.setText("St\u00e1t: ");
                    faAdresaPN.add(faStatLB);
                    faStatLB.setBounds(20, 98, 170, 20);

                    //---- faNazevLB ----
                    faNazevLB.setText("EAN: ");
                    faAdresaPN.add(faNazevLB);
                    faNazevLB.setBounds(20, 120, 170, 20);
                    faAdresaPN.add(faNazevTF);
                    faNazevTF.setBounds(190, 120, 160, 20);
                    faAdresaPN.add(faStatCVB);
                    faStatCVB.setBounds(190, 98, 160, 20);

                    //---- faUliceLB ----
                    faUliceLB.setText("Ulice:");
                    faAdresaPN.add(faUliceLB);
                    faUliceLB.setBounds(20, 54, 170, 20);

                    //---- faMestoLB ----
                    faMestoLB.setText("M\u011bsto:");
                    faAdresaPN.add(faMestoLB);
                    faMestoLB.setBounds(20, 76, 170, 20);

                    //---- postovniShodnaCH ----
                    postovniShodnaCH.setText("Po\u0161tovn\u00ed adresa je shodn\u00e1 s faktura\u010dn\u00ed");
                    faAdresaPN.add(postovniShodnaCH);
                    postovniShodnaCH.setBounds(20, 10, 400, 20);
                }
                firmaTPN.addTab("Fakt.adresa", faAdresaPN);

                //======== murPN ========
                {
                    murPN.setLayout(null);
                    murPN.add(murEanKodTF);
                    murEanKodTF.setBounds(190, 120, 160, 20);

                    //---- murUliceLB ----
                    murUliceLB.setText("Ulice: ");
                    murPN.add(murUliceLB);
                    murUliceLB.setBounds(20, 54, 170, 20);
                    murPN.add(murUliceTF);
                    murUliceTF.setBounds(190, 54, 340, 20);

                    //---- murPscLB ----
                    murPscLB.setText("PS\u010c: ");
                    murPN.add(murPscLB);
                    murPscLB.setBounds(365, 98, 80, 20);
                    murPN.add(murPscTF);
                    murPscTF.setBounds(430, 98, 100, 20);
                    murPN.add(murMestoTF);
                    murMestoTF.setBounds(190, 76, 340, 20);

                    //---- murMestoLB ----
                    murMestoLB.setText("M\u011bsto: ");
                    murPN.add(murMestoLB);
                    murMestoLB.setBounds(20, 76, 170, 20);

                    //---- murStatLB ----
                    murStatLB.setText("St\u00e1t: ");
                    murPN.add(murStatLB);
                    murStatLB.setBounds(20, 98, 170, 20);
                    murPN.add(murNazevTF);
                    murNazevTF.setBounds(190, 32, 340, 20);

                    //---- murNazevLB ----
                    murNazevLB.setText("N\u00e1zev: ");
                    murPN.add(murNazevLB);
                    murNazevLB.setBounds(20, 32, 170, 20);

                    //---- murEanKodLB ----
                    murEanKodLB.setText("EAN: ");
                    murPN.add(murEanKodLB);
                    murEanKodLB.setBounds(20, 120, 170, 20);

                    //---- murLB ----
                    murLB.setText("Ur\u010den\u00ed: ");
                    murPN.add(murLB);
                    murLB.setBounds(20, 10, 170, 20);
                    murPN.add(murCVB);
                    murCVB.setBounds(190, 10, 340, 20);
                    murPN.add(murStatCVB);
                    murStatCVB.setBounds(190, 98, 160, 20);
                }
                firmaTPN.addTab("Ur\u010den\u00ed", murPN);

                //======== banSpojPfPN ========
                {
                    banSpojPfPN.setLayout(null);

                    //---- banSpojDodLB ----
                    banSpojDodLB.setText("\u00da\u010det dodavatele: ");
                    banSpojPfPN.add(banSpojDodLB);
                    banSpojDodLB.setBounds(20, 10, 170, 20);
                    banSpojPfPN.add(banSpojDodCB);
                    banSpojDodCB.setBounds(190, 10, 340, 20);

                    //---- bucPfLB ----
                    bucPfLB.setText("\u010c\u00edslo \u00fa\u010dtu: ");
                    banSpojPfPN.add(bucPfLB);
                    // The label is cut to 140 px, ending at 160, so the button from 160 to 190
                    // fits before the field at 190.
                    bucPfLB.setBounds(20, 40, 140, 20);
                    banSpojPfPN.add(bucPfTF);
                    bucPfTF.setBounds(190, 40, 340, 20);

                    //---- ibanPfLB ----
                    ibanPfLB.setText("IBAN: ");
                    banSpojPfPN.add(ibanPfLB);
                    ibanPfLB.setBounds(20, 108, 170, 20);
                    banSpojPfPN.add(ibanPfTF);
                    ibanPfTF.setBounds(190, 108, 340, 20);

                    //---- bicPfLB ----
                    bicPfLB.setText("BIC: ");
                    banSpojPfPN.add(bicPfLB);
                    bicPfLB.setBounds(20, 86, 170, 20);
                    banSpojPfPN.add(bicPfTF);
                    bicPfTF.setBounds(190, 86, 340, 20);

                    //---- specSymPfLB ----
                    specSymPfLB.setText("Spec. symbol: ");
                    banSpojPfPN.add(specSymPfLB);
                    specSymPfLB.setBounds(20, 130, 170, 20);
                    banSpojPfPN.add(specSymPfTF);
                    specSymPfTF.setBounds(190, 130, 340, 20);

                    //---- smerKodAKonSymPfLB ----
                    smerKodAKonSymPfLB.setText("Sm\u011br.k\u00f3d,konst.symbol:");
                    banSpojPfPN.add(smerKodAKonSymPfLB);
                    smerKodAKonSymPfLB.setBounds(20, 64, 170, 20);
                    banSpojPfPN.add(najitFirmuBT);
                    najitFirmuBT.setBounds(160, 40, 30, 20);
                    banSpojPfPN.add(konSymPfCVF);
                    konSymPfCVF.setBounds(350, 64, 180, 20);
                    banSpojPfPN.add(smerKodPfCVF);
                    smerKodPfCVF.setBounds(190, 64, 150, 20);
                }
                firmaTPN.addTab("Bank.spoj.(pf)", banSpojPfPN);

                //======== dodatNaPN ========
                {
                    dodatNaPN.setLayout(null);

                    //---- dodatNaLB ----
                    dodatNaLB.setText("Dodat na adresu:");
                    dodatNaPN.add(dodatNaLB);
                    dodatNaLB.setBounds(20, 10, 180, 20);
                    dodatNaPN.add(dodatNaCVF);
                    dodatNaCVF.setBounds(190, 10, 340, 20);
                }
                firmaTPN.addTab("Dodat na", dodatNaPN);
            }
            bodyPN.add(firmaTPN);
            // Bottom edge at 15 + 210 = 225, level with the header tabs on the left (10 + 215).
            firmaTPN.setBounds(675, 15, 550, 210);

            //======== uctoTPN ========
            {
                // One scrolling row of tabs. This pane has the most tabs, and wrapping would take
                // height from the 220 px it gets.
                uctoTPN.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);

                //======== specifikacePN ========
                {
                    specifikacePN.setLayout(null);

                    //======== specifLevyPN ========
                    {
                        specifLevyPN.setLayout(null);

                        //---- stredSpecLB ----
                        stredSpecLB.setText("St\u0159edisko: ");
                        specifLevyPN.add(stredSpecLB);
                        stredSpecLB.setBounds(0, 26, 170, 20);

                        //---- zakazkaSpecLB ----
                        zakazkaSpecLB.setText("Zak\u00e1zka: ");
                        specifLevyPN.add(zakazkaSpecLB);
                        zakazkaSpecLB.setBounds(0, 48, 170, 20);
                        specifLevyPN.add(zakazkaSpecCVF);
                        // The contract field is 22 px high at y 46, one pixel more above and below
                        // than the 20 px fields around it. Its label stays at 48.
                        zakazkaSpecCVF.setBounds(170, 46, 440, 22);

                        //---- cinnostSpecLB ----
                        cinnostSpecLB.setText("\u010cinnost:");
                        specifLevyPN.add(cinnostSpecLB);
                        cinnostSpecLB.setBounds(0, 70, 170, 20);
                        specifLevyPN.add(cinnostSpecCVB);
                        cinnostSpecCVB.setBounds(170, 70, 440, 20);
                        specifLevyPN.add(stredSpecCVB);
                        stredSpecCVB.setBounds(170, 26, 440, 20);

                        //======== kliceSpecScrollPane ========
                        {
                            // Horizontal scrolling is off, so the tags must wrap into rows and the
                            // pane scrolls only vertically.
                            kliceSpecScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

                            //---- kliceSpecList ----
                            kliceSpecList.setLayoutOrientation(JList.HORIZONTAL_WRAP);
                            // With HORIZONTAL_WRAP, a visible row count of -1 makes the list fill
                            // the available width before starting a new row. Together with the
                            // disabled horizontal scrollbar, tags flow across the 440 px and down.
                            kliceSpecList.setVisibleRowCount(-1);
                            kliceSpecScrollPane.setViewportView(kliceSpecList);
                        }
                        specifLevyPN.add(kliceSpecScrollPane);
                        kliceSpecScrollPane.setBounds(170, 100, 440, 60);

                        //---- kliceSpecBT ----
                        kliceSpecBT.setText("Vyber");
                        specifLevyPN.add(kliceSpecBT);
                        kliceSpecBT.setBounds(0, 130, 130, 22);

                        //---- kliceSpecLB ----
                        kliceSpecLB.setText("\u0160t\u00edtky pro filtraci, ozna\u010den\u00ed: ");
                        specifLevyPN.add(kliceSpecLB);
                        kliceSpecLB.setBounds(0, 100, 160, 20);

                        //---- typUcOpSpecLB ----
                        typUcOpSpecLB.setText("P\u0159edpis (typ) za\u00fa\u010dtov\u00e1n\u00ed ");
                        typUcOpSpecLB.setFont(new Font("Tahoma", Font.BOLD, 13));
                        specifLevyPN.add(typUcOpSpecLB);
                        typUcOpSpecLB.setBounds(0, 0, 170, 20);
                        specifLevyPN.add(typUcOpSpecCVB);
                        typUcOpSpecCVB.setBounds(170, 0, 440, 20);

                        //---- typUcOpSpecInfoTF ----
                        typUcOpSpecInfoTF.setText("viz nav\u00e1zan\u00e9 uhrazen\u00e9 doklady");
                        specifLevyPN.add(typUcOpSpecInfoTF);
                        // Same bounds as typUcOpSpecCVB (170, 0, 440, 20), so only one of the two
                        // can be seen at a time. It is added after the combo, so Swing paints it
                        // under the combo when both are visible.
                        typUcOpSpecInfoTF.setBounds(170, 0, 440, 20);
                    }
                    specifikacePN.add(specifLevyPN);
                    specifLevyPN.setBounds(20, 8, 610, 160);
                }
                uctoTPN.addTab("Specifikace dokladu", specifikacePN);

                //======== dePN ========
                {
                    dePN.setLayout(null);

                    //---- danEvidKLB ----
                    danEvidKLB.setText("Da\u0148ov\u00e1 evidence: ");
                    dePN.add(danEvidKLB);
                    danEvidKLB.setBounds(20, 20, 170, 20);
                    dePN.add(danEvidKCB);
                    danEvidKCB.setBounds(190, 20, 300, 20);
                    danEvidInfoTF.setText("viz nav\u00e1zan\u00e9 uhrazen\u00e9 doklady");
                    dePN.add(danEvidInfoTF);
                    // Same bounds as danEvidKCB (190, 20, 300, 20). The combo was added first, so
                    // it is painted on top when both are visible. Showing the info text needs the
                    // combo hidden.
                    danEvidInfoTF.setBounds(190, 20, 300, 20);

                    //---- zuctovanoDeLB ----
                    zuctovanoDeLB.setText("Stav za\u00fa\u010dt.: ");
                    dePN.add(zuctovanoDeLB);
                    zuctovanoDeLB.setBounds(20, 42, 170, 20);

                    //---- zuctovanoDeCH ----
                    zuctovanoDeCH.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
                    dePN.add(zuctovanoDeCH);
                    zuctovanoDeCH.setBounds(190, 42, 300, 20);

                    //---- zuctovanoInfoTF ----
                    zuctovanoInfoTF.setText("viz nav\u00e1zan\u00e9 uhrazen\u00e9 doklady");
                    dePN.add(zuctovanoInfoTF);
                    // Same bounds as zuctovanoDeCH (190, 42, 300, 20). The checkbox was added
                    // first and is painted on top when both are visible.
                    zuctovanoInfoTF.setBounds(190, 42, 300, 20);

                    //======== dphDePN ========
                    {
                        dphDePN.setLayout(null);

                        //---- statDphDeLB ----
                        statDphDeLB.setText("St\u00e1t DPH: ");
                        dphDePN.add(statDphDeLB);
                        statDphDeLB.setBounds(0, 0, 170, 20);
                        dphDePN.add(statDphDeCVB);
                        statDphDeCVB.setBounds(170, 0, 150, 20);

                        //---- datumSazebDphDeLB ----
                        datumSazebDphDeLB.setText("Datum sazeb DPH: ");
                        dphDePN.add(datumSazebDphDeLB);
                        datumSazebDphDeLB.setBounds(0, 22, 170, 20);
                        dphDePN.add(datumSazebDphDeCDF);
                        datumSazebDphDeCDF.setBounds(170, 22, 150, 20);
                        dphDePN.add(clenDphDeCVF);
                        clenDphDeCVF.setBounds(170, 44, 150, 20);

                        //---- clenDphDeLB ----
                        clenDphDeLB.setText("\u010clen\u011bn\u00ed DPH: ");
                        dphDePN.add(clenDphDeLB);
                        clenDphDeLB.setBounds(0, 44, 170, 20);

                        //---- clenKonVykDphDeLB ----
                        clenKonVykDphDeLB.setText("\u0158\u00e1dek kon. hl.:");
                        dphDePN.add(clenKonVykDphDeLB);
                        clenKonVykDphDeLB.setBounds(0, 66, 320, 20);
                        dphDePN.add(clenKonVykDphDeCVB);
                        clenKonVykDphDeCVB.setBounds(0, 88, 320, 20);

                        //---- uzpTuzemskoDELB ----
                        uzpTuzemskoDELB.setText("M\u00edsto pln\u011bn\u00ed tuzemsko: ");
                        dphDePN.add(uzpTuzemskoDELB);
                        uzpTuzemskoDELB.setBounds(340, 0, 160, 20);

                        //---- uzpTuzemskoDECH ----
                        uzpTuzemskoDECH.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
                        // An empty border removes the default padding so the box fits the 35 px
                        // slot at 510.
                        dphDePN.add(uzpTuzemskoDECH);
                        uzpTuzemskoDECH.setBounds(510, 0, 35, 20);
                    }
                    dePN.add(dphDePN);
                    dphDePN.setBounds(20, 64, 570, 120);
                }
                uctoTPN.addTab("DE", dePN);

                //======== uctoPN ========
                {
                    uctoPN.setLayout(null);

                    //======== uctoLevyPN ========
                    {
                        uctoLevyPN.setLayout(null);

                        //---- clenDphLB ----
                        clenDphLB.setText("\u010clen\u011bn\u00ed DPH: ");
                        uctoLevyPN.add(clenDphLB);
                        clenDphLB.setBounds(0, 44, 170, 20);
                        uctoLevyPN.add(clenDphCVF);
                        clenDphCVF.setBounds(170, 44, 150, 20);

                        //---- datumSazebDphLB ----
                        datumSazebDphLB.setText("Datum sazeb DPH: ");
                        uctoLevyPN.add(datumSazebDphLB);
                        datumSazebDphLB.setBounds(0, 22, 170, 20);
                        uctoLevyPN.add(statDphCVB);
                        statDphCVB.setBounds(170, 0, 150, 20);

                        //---- clenKonVykDphLB ----
                        clenKonVykDphLB.setText("\u0158\u00e1dek kontroln\u00edho hl\u00e1\u0161en\u00ed:");
                        uctoLevyPN.add(clenKonVykDphLB);
                        clenKonVykDphLB.setBounds(0, 66, 320, 20);

                        //---- osobUpravaDphLB ----
                        osobUpravaDphLB.setText("Zvl\u00e1\u0161tn\u00ed re\u017eim DPH:");
                        uctoLevyPN.add(osobUpravaDphLB);
                        osobUpravaDphLB.setBounds(0, 116, 280, 20);

                        //---- osobUpravaDphCH ----
                        osobUpravaDphCH.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
                        // An empty border keeps the 18 px checkbox from being clipped by default
                        // padding.
                        uctoLevyPN.add(osobUpravaDphCH);
                        osobUpravaDphCH.setBounds(290, 116, 18, 20);
                        uctoLevyPN.add(clenKonVykDphCVB);
                        clenKonVykDphCVB.setBounds(0, 88, 320, 20);

                        //---- osobUpravaDphDodLB ----
                        osobUpravaDphDodLB.setText("Dod. ve zvl\u00e1\u0161tn\u00edm re\u017eimu DPH");
                        // The label is shortened to fit its 280 px. The tooltip carries the full
                        // wording.
                        osobUpravaDphDodLB.setToolTipText("Dodavatel ve zvl\u00e1\u0161tn\u00edm re\u017eimu DPH");
                        uctoLevyPN.add(osobUpravaDphDodLB);
                        osobUpravaDphDodLB.setBounds(0, 138, 280, 20);

                        //---- osobUpravaDphDodCH ----
                        osobUpravaDphDodCH.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
                        uctoLevyPN.add(osobUpravaDphDodCH);
                        // An empty border keeps the 18 px checkbox from being clipped by default
                        // padding.
                        osobUpravaDphDodCH.setBounds(290, 138, 18, 20);

                        //---- statDphLB ----
                        statDphLB.setText("St\u00e1t DPH: ");
                        uctoLevyPN.add(statDphLB);
                        statDphLB.setBounds(0, 0, 170, 20);
                        uctoLevyPN.add(datumSazebDphCDF);
                        datumSazebDphCDF.setBounds(170, 22, 150, 20);
                    }
                    uctoPN.add(uctoLevyPN);
                    // The left block is 160 high. The checkbox row at 138 ends at 158, the last
                    // row that fits.
                    uctoLevyPN.setBounds(20, 20, 320, 160);

                    //---- primUcetLB ----
                    primUcetLB.setText("Prim\u00e1rn\u00ed \u00fa\u010det: ");
                    uctoPN.add(primUcetLB);
                    primUcetLB.setBounds(350, 20, 140, 20);
                    uctoPN.add(primUcetCVF);
                    primUcetCVF.setBounds(490, 20, 140, 20);

                    //---- protiUcetLB ----
                    protiUcetLB.setText("Proti\u00fa\u010det: ");
                    uctoPN.add(protiUcetLB);
                    protiUcetLB.setBounds(350, 42, 150, 20);
                    uctoPN.add(protiUcetCVF);
                    protiUcetCVF.setBounds(490, 42, 140, 20);

                    //---- dphZaklUcetLB ----
                    dphZaklUcetLB.setText("DPH z\u00e1kladn\u00ed: ");
                    uctoPN.add(dphZaklUcetLB);
                    dphZaklUcetLB.setBounds(350, 64, 150, 20);
                    uctoPN.add(dphZaklUcetCVF);
                    dphZaklUcetCVF.setBounds(490, 64, 140, 20);

                    //---- dphSnizUcetLB ----
                    dphSnizUcetLB.setText("DPH sn\u00ed\u017een\u00e1:");
                    uctoPN.add(dphSnizUcetLB);
                    dphSnizUcetLB.setBounds(350, 86, 150, 20);
                    uctoPN.add(dphSnizUcetCVF);
                    dphSnizUcetCVF.setBounds(490, 86, 140, 20);

                    //---- vyloucitSaldoLB ----
                    vyloucitSaldoLB.setText("Vylou\u010dit ze salda:");
                    uctoPN.add(vyloucitSaldoLB);
                    vyloucitSaldoLB.setBounds(350, 158, 242, 20);

                    //---- vyloucitSaldoCH ----
                    vyloucitSaldoCH.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
                    // The checkbox sits at 592, right where its 242 px label ends (350 + 242).
                    uctoPN.add(vyloucitSaldoCH);
                    vyloucitSaldoCH.setBounds(592, 158, 18, 20);

                    //---- dphSniz2UcetLB ----
                    dphSniz2UcetLB.setText("DPH sn\u00ed\u017een\u00e1 2:");
                    uctoPN.add(dphSniz2UcetLB);
                    dphSniz2UcetLB.setBounds(350, 108, 150, 20);
                    uctoPN.add(dphSniz2UcetCVF);
                    dphSniz2UcetCVF.setBounds(490, 108, 140, 20);

                    //---- uzpTuzemskoLB ----
                    uzpTuzemskoLB.setText("M\u00edsto pln\u011bn\u00ed tuzemsko: ");
                    uctoPN.add(uzpTuzemskoLB);
                    uzpTuzemskoLB.setBounds(350, 136, 242, 20);

                    //---- uzpTuzemskoCH ----
                    uzpTuzemskoCH.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
                    uctoPN.add(uzpTuzemskoCH);
                    // Same alignment as the checkbox below it: the label ends at 592 and the box
                    // starts there.
                    uzpTuzemskoCH.setBounds(592, 136, 18, 20);
                }
                uctoTPN.addTab("\u00da\u010dto", uctoPN);

                //======== uctoSklPN ========
                {
                    uctoSklPN.setLayout(null);

                    //---- primUcetSklLB ----
                    primUcetSklLB.setText("Prim\u00e1rn\u00ed \u00fa\u010det: ");
                    uctoSklPN.add(primUcetSklLB);
                    primUcetSklLB.setBounds(20, 52, 170, 20);
                    uctoSklPN.add(primUcetSklCVF);
                    primUcetSklCVF.setBounds(190, 52, 150, 20);

                    //---- protiUcetSklLB ----
                    protiUcetSklLB.setText("Proti\u00fa\u010det: ");
                    uctoSklPN.add(protiUcetSklLB);
                    protiUcetSklLB.setBounds(20, 74, 170, 20);
                    uctoSklPN.add(protiUcetSklCVF);
                    protiUcetSklCVF.setBounds(190, 74, 150, 20);

                    //---- zuctovanoSklLB ----
                    zuctovanoSklLB.setText("Stav za\u00fa\u010dtov\u00e1n\u00ed: ");
                    uctoSklPN.add(zuctovanoSklLB);
                    zuctovanoSklLB.setBounds(370, 30, 200, 20);

                    //---- zuctovanoSklCH ----
                    zuctovanoSklCH.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
                    uctoSklPN.add(zuctovanoSklCH);
                    zuctovanoSklCH.setBounds(610, 30, 20, 20);

                    //---- datUctoSklLB ----
                    datUctoSklLB.setText("Dat. za\u00fa\u010dt.: ");
                    uctoSklPN.add(datUctoSklLB);
                    datUctoSklLB.setBounds(20, 30, 170, 20);
                    uctoSklPN.add(datUctoSklCDF);
                    datUctoSklCDF.setBounds(190, 30, 150, 20);

                    //---- vyloucitSaldoSklLB ----
                    vyloucitSaldoSklLB.setText("Vylou\u010dit ze salda:");
                    uctoSklPN.add(vyloucitSaldoSklLB);
                    vyloucitSaldoSklLB.setBounds(15, 110, 150, 20);

                    //---- vyloucitSaldoSklCH ----
                    vyloucitSaldoSklCH.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
                    uctoSklPN.add(vyloucitSaldoSklCH);
                    // An empty border keeps the 20 px checkbox free of default padding.
                    vyloucitSaldoSklCH.setBounds(250, 110, 20, 20);
                }
                uctoTPN.addTab("\u00da\u010dto(skl)", uctoSklPN);

                //======== uctoIntPN ========
                {
                    uctoIntPN.setLayout(null);

                    //======== uctoIntLevyPN ========
                    {
                        uctoIntLevyPN.setLayout(null);

                        //---- datumSazebDphInLB ----
                        datumSazebDphInLB.setText("Datum sazeb DPH: ");
                        uctoIntLevyPN.add(datumSazebDphInLB);
                        datumSazebDphInLB.setBounds(0, 22, 170, 20);
                        uctoIntLevyPN.add(statDphInCVB);
                        statDphInCVB.setBounds(170, 0, 150, 20);

                        //---- clenDphInLB ----
                        clenDphInLB.setText("\u010clen\u011bn\u00ed DPH: ");
                        uctoIntLevyPN.add(clenDphInLB);
                        clenDphInLB.setBounds(0, 44, 170, 20);
                        uctoIntLevyPN.add(clenDphInCVF);
                        clenDphInCVF.setBounds(170, 44, 150, 20);

                        //---- clenKonVykDphInLB ----
                        clenKonVykDphInLB.setText("\u0158\u00e1dek kontroln\u00edho hl\u00e1\u0161en\u00ed:");
                        uctoIntLevyPN.add(clenKonVykDphInLB);
                        clenKonVykDphInLB.setBounds(0, 68, 320, 20);
                        uctoIntLevyPN.add(clenKonVykDphInCVB);
                        clenKonVykDphInCVB.setBounds(0, 92, 320, 20);

                        //---- zuctovanoInLB ----
                        zuctovanoInLB.setText("Stav za\u00fa\u010dt.: ");
                        uctoIntLevyPN.add(zuctovanoInLB);
                        zuctovanoInLB.setBounds(0, 122, 250, 20);

                        //---- zuctovanoInCH ----
                        zuctovanoInCH.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
                        uctoIntLevyPN.add(zuctovanoInCH);
                        // An empty border keeps the 20 px checkbox free of default padding. It
                        // sits at 270, after its 250 px label.
                        zuctovanoInCH.setBounds(270, 122, 20, 20);

                        //---- statDphInLB ----
                        statDphInLB.setText("St\u00e1t DPH: ");
                        uctoIntLevyPN.add(statDphInLB);
                        statDphInLB.setBounds(0, 0, 170, 20);
                        uctoIntLevyPN.add(datumSazebDphInCDF);
                        datumSazebDphInCDF.setBounds(170, 22, 150, 20);
                    }
                    uctoIntPN.add(uctoIntLevyPN);
                    uctoIntLevyPN.setBounds(20, 20, 320, 150);

                    //---- primUcetInLB ----
                    primUcetInLB.setText("\u00da\u010det MD z\u00e1kladu: ");
                    uctoIntPN.add(primUcetInLB);
                    primUcetInLB.setBounds(350, 20, 140, 20);
                    uctoIntPN.add(primUcetInCVF);
                    primUcetInCVF.setBounds(490, 20, 140, 20);

                    //---- protiUcetInLB ----
                    protiUcetInLB.setText("\u00da\u010det Dal z\u00e1kladu:");
                    uctoIntPN.add(protiUcetInLB);
                    protiUcetInLB.setBounds(350, 42, 140, 20);
                    uctoIntPN.add(protiUcetInCVF);
                    protiUcetInCVF.setBounds(490, 42, 140, 20);

                    //---- dphSnizUcetInLB ----
                    dphSnizUcetInLB.setText("\u00da\u010det MD DPH:");
                    uctoIntPN.add(dphSnizUcetInLB);
                    dphSnizUcetInLB.setBounds(350, 64, 140, 20);
                    uctoIntPN.add(dphSnizUcetInCVF);
                    dphSnizUcetInCVF.setBounds(490, 64, 140, 20);

                    //---- dphZaklUcetInLB ----
                    dphZaklUcetInLB.setText("\u00da\u010det Dal  DPH:");
                    uctoIntPN.add(dphZaklUcetInLB);
                    dphZaklUcetInLB.setBounds(350, 86, 140, 20);
                    uctoIntPN.add(dphZaklUcetInCVF);
                    dphZaklUcetInCVF.setBounds(490, 86, 140, 20);

                    //---- vyloucitSaldoInLB ----
                    vyloucitSaldoInLB.setText("Vylou\u010dit ze salda:");
                    uctoIntPN.add(vyloucitSaldoInLB);
                    vyloucitSaldoInLB.setBounds(350, 120, 190, 20);

                    //---- vyloucitSaldoInCH ----
                    vyloucitSaldoInCH.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
                    uctoIntPN.add(vyloucitSaldoInCH);
                    // An empty border keeps the 20 px checkbox free of default padding.
                    vyloucitSaldoInCH.setBounds(600, 120, 20, 20);
                }
                uctoTPN.addTab("\u00da\u010dto(Int)", uctoIntPN);

                //======== uctoObPN ========
                {
                    uctoObPN.setLayout(null);

                    //======== uctoObLevyPN ========
                    {
                        uctoObLevyPN.setLayout(null);

                        //---- stredObLB ----
                        stredObLB.setText("St\u0159edisko: ");
                        uctoObLevyPN.add(stredObLB);
                        stredObLB.setBounds(0, 0, 170, 20);
                        uctoObLevyPN.add(stredObCVB);
                        stredObCVB.setBounds(170, 0, 150, 20);

                        //---- zakazkaObLB ----
                        zakazkaObLB.setText("Zak\u00e1zka: ");
                        uctoObLevyPN.add(zakazkaObLB);
                        zakazkaObLB.setBounds(0, 22, 170, 20);
                        uctoObLevyPN.add(zakazkaObCVF);
                        zakazkaObCVF.setBounds(170, 22, 150, 20);

                        //---- kliceObLB ----
                        kliceObLB.setText("\u0160t\u00edtky: ");
                        uctoObLevyPN.add(kliceObLB);
                        kliceObLB.setBounds(0, 70, 240, 20);

                        //======== kliceObScrollPane ========
                        {
                            // Horizontal scrolling is off, so the tags wrap and scroll only
                            // vertically.
                            kliceObScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

                            //---- kliceObList ----
                            kliceObList.setLayoutOrientation(JList.HORIZONTAL_WRAP);
                            // With HORIZONTAL_WRAP and a row count of -1, tags fill the 370 px
                            // width before wrapping to a new row.
                            kliceObList.setVisibleRowCount(-1);
                            kliceObScrollPane.setViewportView(kliceObList);
                        }
                        uctoObLevyPN.add(kliceObScrollPane);
                        kliceObScrollPane.setBounds(240, 70, 370, 60);

                        //---- kliceObBT ----
                        kliceObBT.setText("Vyber");
                        uctoObLevyPN.add(kliceObBT);
                        kliceObBT.setBounds(0, 100, 130, 22);

                        //---- cinnostObLB ----
                        cinnostObLB.setText("\u010cinnost:");
                        uctoObLevyPN.add(cinnostObLB);
                        cinnostObLB.setBounds(0, 44, 170, 20);
                        uctoObLevyPN.add(cinnostObCVB);
                        cinnostObCVB.setBounds(170, 44, 150, 20);

                        //---- datumSazebDphObLB ----
                        datumSazebDphObLB.setText("Datum sazeb DPH: ");
                        uctoObLevyPN.add(datumSazebDphObLB);
                        datumSazebDphObLB.setBounds(330, 22, 130, 20);
                        uctoObLevyPN.add(statDphObCVB);
                        statDphObCVB.setBounds(470, 0, 140, 20);

                        //---- statDphObLB ----
                        statDphObLB.setText("St\u00e1t DPH: ");
                        uctoObLevyPN.add(statDphObLB);
                        statDphObLB.setBounds(330, 0, 130, 20);
                        uctoObLevyPN.add(datumSazebDphObCDF);
                        datumSazebDphObCDF.setBounds(470, 22, 140, 20);
                    }
                    uctoObPN.add(uctoObLevyPN);
                    // The block starts at 38, below the document-type row at 10, which ends at 30.
                    uctoObLevyPN.setBounds(20, 38, 610, 130);

                    //---- typDoklNabFakLB ----
                    typDoklNabFakLB.setText("Typ nab./fak.");
                    uctoObPN.add(typDoklNabFakLB);
                    typDoklNabFakLB.setBounds(20, 10, 170, 20);
                    uctoObPN.add(typDoklNabFakCVB);
                    typDoklNabFakCVB.setBounds(190, 10, 440, 20);
                }
                uctoTPN.addTab("\u00da\u010dto(ob)", uctoObPN);

                //======== intrastatPN ========
                {
                    intrastatPN.setLayout(null);

                    //---- obchTransLB ----
                    obchTransLB.setText("Transakce: ");
                    intrastatPN.add(obchTransLB);
                    obchTransLB.setBounds(350, 30, 140, 20);
                    intrastatPN.add(obchTransCVB);
                    obchTransCVB.setBounds(490, 30, 140, 20);

                    //---- dodPodmLB ----
                    dodPodmLB.setText("Podm.dod.: ");
                    intrastatPN.add(dodPodmLB);
                    dodPodmLB.setBounds(350, 52, 140, 20);
                    intrastatPN.add(dodPodmCVB);
                    dodPodmCVB.setBounds(490, 52, 140, 20);

                    //---- druhDoprLB ----
                    druhDoprLB.setText("Druh dopr.: ");
                    intrastatPN.add(druhDoprLB);
                    druhDoprLB.setBounds(350, 74, 140, 20);
                    intrastatPN.add(druhDoprCVB);
                    druhDoprCVB.setBounds(490, 74, 140, 20);

                    //---- zvlPohLB ----
                    zvlPohLB.setText("Zvl. pohyby: ");
                    intrastatPN.add(zvlPohLB);
                    zvlPohLB.setBounds(350, 96, 140, 20);
                    intrastatPN.add(zvlPohCVB);
                    zvlPohCVB.setBounds(490, 96, 140, 20);

                    //======== jPanel4 ========
                    {
                        jPanel4.setLayout(null);

                        //---- statOdeslLB ----
                        statOdeslLB.setText("St\u00e1t odesl\u00e1n\u00ed: ");
                        jPanel4.add(statOdeslLB);
                        statOdeslLB.setBounds(0, 0, 170, 20);
                        jPanel4.add(statOdeslCVB);
                        statOdeslCVB.setBounds(170, 0, 150, 20);

                        //---- statUrcLB ----
                        statUrcLB.setText("St\u00e1t ur\u010den\u00ed: ");
                        jPanel4.add(statUrcLB);
                        statUrcLB.setBounds(0, 22, 170, 20);
                        jPanel4.add(statUrcCVB);
                        statUrcCVB.setBounds(170, 22, 150, 20);

                        //---- statPuvodLB ----
                        statPuvodLB.setText("St\u00e1t p\u016fvodu: ");
                        jPanel4.add(statPuvodLB);
                        statPuvodLB.setBounds(0, 44, 170, 20);
                        jPanel4.add(statPuvodCVB);
                        statPuvodCVB.setBounds(170, 44, 150, 20);
                        jPanel4.add(krajUrcCVB);
                        krajUrcCVB.setBounds(170, 66, 150, 20);

                        //---- krajUrcLB ----
                        krajUrcLB.setText("Kraj ur\u010den\u00ed: ");
                        jPanel4.add(krajUrcLB);
                        krajUrcLB.setBounds(0, 66, 170, 20);
                    }
                    intrastatPN.add(jPanel4);
                    // The state fields end at 20 + 320 = 340. The transaction column starts at
                    // 350, 10 px to the right.
                    jPanel4.setBounds(20, 30, 320, 90);
                }
                uctoTPN.addTab("Intrastat", intrastatPN);

                //======== fakturacePN ========
                {
                    fakturacePN.setLayout(null);

                    //---- faktSouhrnCH ----
                    faktSouhrnCH.setText("Fakturovat souhrn\u011b");
                    fakturacePN.add(faktSouhrnCH);
                    faktSouhrnCH.setBounds(20, 20, 240, 20);
                    fakturacePN.add(faktTxtTA);
                    faktTxtTA.setBounds(20, 70, 610, 100);

                    //---- faktTxtLB ----
                    faktTxtLB.setText("Text na fakturu");
                    fakturacePN.add(faktTxtLB);
                    faktTxtLB.setBounds(20, 50, 195, 20);
                }
                uctoTPN.addTab("Fakturace", fakturacePN);

                //======== zodpOsobaPN ========
                {
                    zodpOsobaPN.setLayout(null);

                    //---- zodpOsobaLB ----
                    zodpOsobaLB.setText("Zodpov\u011bdn\u00e1 osoba:");
                    zodpOsobaPN.add(zodpOsobaLB);
                    zodpOsobaLB.setBounds(20, 18, 240, 20);
                    zodpOsobaPN.add(zodpOsobaCVB);
                    zodpOsobaCVB.setBounds(260, 18, 370, 20);
                    zodpOsobaPN.add(kontaktOsobaCVB);
                    kontaktOsobaCVB.setBounds(260, 40, 370, 20);
                    zodpOsobaPN.add(kontaktJmenoTF);
                    kontaktJmenoTF.setBounds(260, 62, 370, 20);
                    zodpOsobaPN.add(kontaktTelTF);
                    kontaktTelTF.setBounds(260, 84, 370, 20);
                    zodpOsobaPN.add(kontaktEmailTF);
                    kontaktEmailTF.setBounds(260, 106, 370, 20);
                    zodpOsobaPN.add(stavMailCB);
                    stavMailCB.setBounds(260, 128, 370, 20);

                    //---- stavMailLB ----
                    stavMailLB.setText("Stav mailu:");
                    zodpOsobaPN.add(stavMailLB);
                    stavMailLB.setBounds(20, 128, 240, 20);

                    //---- kontaktEmailLB ----
                    kontaktEmailLB.setText("Email:");
                    zodpOsobaPN.add(kontaktEmailLB);
                    kontaktEmailLB.setBounds(20, 106, 240, 20);

                    //---- kontaktTelLB ----
                    kontaktTelLB.setText("Telefon:");
                    zodpOsobaPN.add(kontaktTelLB);
                    kontaktTelLB.setBounds(20, 84, 240, 20);

                    //---- kontaktJmenoLB ----
                    kontaktJmenoLB.setText("Jm\u00e9no:");
                    zodpOsobaPN.add(kontaktJmenoLB);
                    kontaktJmenoLB.setBounds(20, 62, 240, 20);

                    //---- kontaktOsobaLB ----
                    kontaktOsobaLB.setText("Kontaktn\u00ed osoba:");
                    zodpOsobaPN.add(kontaktOsobaLB);
                    kontaktOsobaLB.setBounds(20, 40, 240, 20);
                }
                uctoTPN.addTab("Zodp. osoba", zodpOsobaPN);

                //======== ekokomPN ========
                {
                    ekokomPN.setLayout(null);
                    ekokomPN.add(ekokomKCB);
                    ekokomKCB.setBounds(260, 18, 370, 20);

                    //---- ekokomKLB ----
                    ekokomKLB.setText("V\u00fdkaz:");
                    ekokomPN.add(ekokomKLB);
                    ekokomKLB.setBounds(20, 18, 240, 20);
                }
                uctoTPN.addTab("Ekokom", ekokomPN);

                //======== testerPN ========
                {

                    //======== testerViewPN ========
                    {
                        // With a null layout, the children's bounds do not enlarge the panel's
                        // preferred size. This value alone tells the scroll pane how large the
                        // view is.
                        testerViewPN.setPreferredSize(new Dimension(100, 220));
                        testerViewPN.setLayout(null);

                        //---- idLB ----
                        idLB.setText("ID: ");
                        testerViewPN.add(idLB);
                        idLB.setBounds(10, 5, 75, 20);

                        //---- idIF ----
                        idIF.setEditable(false);
                        // The id field is read-only. Its value is only displayed.
                        idIF.setText("123456");
                        testerViewPN.add(idIF);
                        idIF.setBounds(85, 5, 50, 20);

                        //---- typPohybuKLB ----
                        typPohybuKLB.setText("Typ pohybu: ");
                        testerViewPN.add(typPohybuKLB);
                        typPohybuKLB.setBounds(10, 25, 75, 20);
                        testerViewPN.add(typPohybuKCB);
                        typPohybuKCB.setBounds(85, 25, 90, 20);

                        //---- bezPolozekCH ----
                        bezPolozekCH.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
                        // An empty border removes the checkbox padding so its text starts at x 10,
                        // level with the labels above.
                        bezPolozekCH.setText("bezPolozek");
                        testerViewPN.add(bezPolozekCH);
                        bezPolozekCH.setBounds(10, 65, 165, 20);

                        //---- ucetniCH ----
                        ucetniCH.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
                        ucetniCH.setText("ucetni");
                        testerViewPN.add(ucetniCH);
                        ucetniCH.setBounds(10, 85, 165, 20);

                        //---- sazbaDphOsvLB ----
                        sazbaDphOsvLB.setText("szbDphOsv: ");
                        testerViewPN.add(sazbaDphOsvLB);
                        sazbaDphOsvLB.setBounds(175, 45, 75, 20);

                        //---- sazbaDphSnizLB ----
                        sazbaDphSnizLB.setText("szbDphSniz: ");
                        testerViewPN.add(sazbaDphSnizLB);
                        sazbaDphSnizLB.setBounds(175, 65, 75, 20);

                        //---- sazbaDphZaklLB ----
                        sazbaDphZaklLB.setText("szbDphZakl: ");
                        testerViewPN.add(sazbaDphZaklLB);
                        sazbaDphZaklLB.setBounds(175, 105, 75, 20);
                        testerViewPN.add(sazbaDphOsvCVB);
                        sazbaDphOsvCVB.setBounds(250, 45, 100, 20);
                        testerViewPN.add(sazbaDphSnizCVB);
                        sazbaDphSnizCVB.setBounds(250, 65, 100, 20);
                        testerViewPN.add(sazbaDphZaklCVB);
                        sazbaDphZaklCVB.setBounds(250, 105, 100, 20);

                        //---- szbDphOsvNF ----
                        szbDphOsvNF.setEditable(false);
                        // Right-aligned in a 22 px field, so the rate number stays next to the
                        // combo that ends at 350.
                        szbDphOsvNF.setHorizontalAlignment(SwingConstants.RIGHT);
                        szbDphOsvNF.setText("0");
                        testerViewPN.add(szbDphOsvNF);
                        szbDphOsvNF.setBounds(350, 45, 22, 20);

                        //---- szbDphSnizNF ----
                        szbDphSnizNF.setEditable(false);
                        szbDphSnizNF.setHorizontalAlignment(SwingConstants.RIGHT);
                        testerViewPN.add(szbDphSnizNF);
                        szbDphSnizNF.setBounds(350, 65, 22, 20);

                        //---- szbDphZaklNF ----
                        szbDphZaklNF.setEditable(false);
                        szbDphZaklNF.setHorizontalAlignment(SwingConstants.RIGHT);
                        testerViewPN.add(szbDphZaklNF);
                        szbDphZaklNF.setBounds(350, 105, 22, 20);
                        testerViewPN.add(juhSumCF);
                        juhSumCF.setBounds(280, 160, 90, 20);
                        testerViewPN.add(juhSumMenCF);
                        juhSumMenCF.setBounds(280, 180, 90, 20);
                        testerViewPN.add(datUhrCDF);
                        datUhrCDF.setBounds(280, 200, 90, 20);

                        //---- juhSumLB ----
                        juhSumLB.setText("juhSum:");
                        testerViewPN.add(juhSumLB);
                        juhSumLB.setBounds(175, 160, 105, 20);

                        //---- juhSumMenLB ----
                        juhSumMenLB.setText("juhSumMen:");
                        testerViewPN.add(juhSumMenLB);
                        juhSumMenLB.setBounds(175, 180, 105, 20);

                        //---- datUhrLB ----
                        datUhrLB.setText("datUhr:");
                        testerViewPN.add(datUhrLB);
                        datUhrLB.setBounds(175, 200, 105, 20);

                        //---- stornoCH ----
                        stornoCH.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
                        stornoCH.setText("storno");
                        testerViewPN.add(stornoCH);
                        stornoCH.setBounds(10, 105, 160, 20);

                        //---- sparovanoCH ----
                        sparovanoCH.setText("sparovano");
                        testerViewPN.add(sparovanoCH);
                        sparovanoCH.setBounds(5, 125, 160, 20);

                        //---- zamekKLB ----
                        zamekKLB.setText("Z\u00e1mek: ");
                        testerViewPN.add(zamekKLB);
                        zamekKLB.setBounds(10, 45, 75, 20);
                        testerViewPN.add(zamekKCB);
                        zamekKCB.setBounds(85, 45, 90, 20);

                        //---- hromFaktCH ----
                        hromFaktCH.setText("hromFakt");
                        testerViewPN.add(hromFaktCH);
                        hromFaktCH.setBounds(5, 145, 160, 20);

                        //---- generovatSklCH ----
                        generovatSklCH.setText("generovatSkl");
                        testerViewPN.add(generovatSklCH);
                        generovatSklCH.setBounds(5, 165, 160, 20);

                        //---- prodejkaCH ----
                        prodejkaCH.setText("Prodejka");
                        testerViewPN.add(prodejkaCH);
                        prodejkaCH.setBounds(5, 185, 160, 20);

                        //---- formaUhrKLB ----
                        formaUhrKLB.setText("Forma \u00fahrady: ");
                        testerViewPN.add(formaUhrKLB);
                        formaUhrKLB.setBounds(170, 130, 80, 20);
                        testerViewPN.add(formaUhrKCB);
                        formaUhrKCB.setBounds(250, 130, 150, 20);

                        //---- typPohybuKSklLB ----
                        typPohybuKSklLB.setText("Typ pohybu: ");
                        testerViewPN.add(typPohybuKSklLB);
                        typPohybuKSklLB.setBounds(10, 210, 90, 20);

                        //---- procRealLB ----
                        procRealLB.setText("% realizovatelnosti");
                        testerViewPN.add(procRealLB);
                        procRealLB.setBounds(180, 10, 125, 20);
                        testerViewPN.add(procRealNF);
                        procRealNF.setBounds(310, 10, 85, 20);

                        //---- sazbaDphSniz2LB ----
                        sazbaDphSniz2LB.setText("szbDphSniz2: ");
                        testerViewPN.add(sazbaDphSniz2LB);
                        sazbaDphSniz2LB.setBounds(175, 85, 75, 20);
                        testerViewPN.add(sazbaDphSniz2CVB);
                        sazbaDphSniz2CVB.setBounds(250, 85, 100, 20);

                        //---- szbDphSniz2NF ----
                        szbDphSniz2NF.setEditable(false);
                        szbDphSniz2NF.setHorizontalAlignment(SwingConstants.RIGHT);
                        testerViewPN.add(szbDphSniz2NF);
                        szbDphSniz2NF.setBounds(350, 85, 22, 20);

                        //---- taxKeyOsvLB ----
                        taxKeyOsvLB.setText("Tax Key - osvobozeno");
                        testerViewPN.add(taxKeyOsvLB);
                        taxKeyOsvLB.setBounds(410, 74, 136, 20);
                        testerViewPN.add(taxKeyOsvCVF);
                        taxKeyOsvCVF.setBounds(540, 76, 96, 20);

                        //---- taxKeyZaklLB ----
                        taxKeyZaklLB.setText("Tax Key - z\u00e1kladn\u00ed");
                        testerViewPN.add(taxKeyZaklLB);
                        taxKeyZaklLB.setBounds(410, 10, 136, 20);

                        //---- taxKeySnizLB ----
                        taxKeySnizLB.setText("Tax Key - sn\u00ed\u017een\u00e1");
                        testerViewPN.add(taxKeySnizLB);
                        taxKeySnizLB.setBounds(410, 32, 136, 20);

                        //---- taxKeySniz2LB ----
                        taxKeySniz2LB.setText("Tax Key - sni\u017e. 2");
                        testerViewPN.add(taxKeySniz2LB);
                        taxKeySniz2LB.setBounds(410, 52, 136, 20);
                        testerViewPN.add(taxKeyZaklCVF);
                        taxKeyZaklCVF.setBounds(540, 10, 96, 20);
                        testerViewPN.add(taxKeySnizCVF);
                        taxKeySnizCVF.setBounds(540, 32, 96, 20);
                        testerViewPN.add(taxKeyZaklCVF3);
                        taxKeyZaklCVF3.setBounds(540, 32, 96, 20);
                        testerViewPN.add(taxKeySniz2CVF);
                        taxKeySniz2CVF.setBounds(540, 54, 96, 20);
                    }
                    // The scroll pane shows testerViewPN at the preferred size set above.
                    testerPN.setViewportView(testerViewPN);
                }
                uctoTPN.addTab("TesterPane", testerPN);
            }
            bodyPN.add(uctoTPN);
            // Spans y 230 to 450, the same as the amount tabs on the right, so both lower panes
            // end at the label row at 450.
            uctoTPN.setBounds(10, 230, 655, 220);
        }
        add(bodyPN);
        // 1230 × 490 covers the right-hand panes, which end at x 1225, and the divider line at y
        // 470.
        bodyPN.setBounds(0, 0, 1230, 490);
    }

    /**
     * Action handler for specialniSluzbyBT. The event is ignored, and any exception from
     * vyberSpecialniSluzby is not caught here.
     */
    private void specialniSluzbyBTvyberSpecialniSluzby(ActionEvent evt) {
        vyberSpecialniSluzby();
    }

    /**
     * Action handler for cisBalBT. A WSBusinessException from either step is shown as an error
     * dialog and ends the handler. Other exceptions are not caught here.
     */
    private void cisBalBTshowCislaBalBT(ActionEvent evt) {
        try {
            // Saving comes first, so showCislaBal works on the stored document. If the save
            // throws, showCislaBal is never reached.
            saveVoIfNeeded();
            showCislaBal((Doklad) getVo());
        } catch (WSBusinessException e) {
            WSHlaseni.showError(e.getMessage());
        }
    }
}

package cz.talretro.uiswing.form.dok;

import cz.talretro.dao.WSDaoLocalizedException;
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
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.dok.PolDokl;
import cz.talretro.vo.nast.SazbaDph;
import java.util.AbstractMap;
import java.util.Calendar;
import java.util.Optional;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import org.apache.commons.lang3.StringUtils;

/**
 * Abstract base form for a document of type T, which must extend Doklad. It also acts as a scanner
 * event listener, so a concrete subclass fixes T and inherits both roles.
 */
public abstract class DokladEB<T extends Doklad>
		extends UctoFormEB<T>
		implements WSScannerEventListener {

	// Pairs the item with the VAT rate it should get on the given document, if one can be found
	private Optional<AbstractMap.SimpleEntry<PolDokl, SazbaDph>> getPolNewSazbaDphEntry(T uctovanyDoklad, PolDokl polDokl)
			throws WSDaoLocalizedException {
		// The rate type comes from one of two places. When getIsModulProMoss is true for the
		// document, getDefaultTypSzbDph recomputes it from the item, the document, the item's
		// getCenik() and getClenDph() values and its current getTypSzbDphK(). Otherwise the item's
		// current type is used unchanged. The condition itself calls getDokladBL(), so
		// WSDaoLocalizedException can arise on either path.
		String newTypSazby = getDokladBL().getIsModulProMoss(uctovanyDoklad) ?
				getDokladBL().getPolDoklBL().getDefaultTypSzbDph(
						polDokl,
						uctovanyDoklad,
						polDokl.getCenik(),
						polDokl.getClenDph(),
						polDokl.getTypSzbDphK()) : polDokl.getTypSzbDphK();
		// isNotBlank treats null, empty and whitespace-only codes alike. An item with no usable
		// type code therefore gets an empty result and no rate lookup is made.
		if (StringUtils.isNotBlank(newTypSazby)) {
			// The lookup is given the document, not just the code, so the rate found depends on
			// the document as well as on the type.
			SazbaDph newSazba = getDokladBL().getPolDoklBL().getSazbaDphFromDokl(uctovanyDoklad, newTypSazby);
			// A null lookup result becomes Optional.empty() rather than an entry with a null
			// value, so a present result always carries a non-null rate. The item is kept as the
			// key so the result still says which item the rate belongs to, for example when
			// results for several items are gathered together.
			return newSazba != null ? Optional.of(new AbstractMap.SimpleEntry<>(polDokl, newSazba)) : Optional.empty();
		}
		// Reached only when the type code is blank.
		return Optional.empty();
	}

	private boolean bindedUcetni = false;

	/**
	 * Both dates start as null, so code that reads them has to handle the case where no date is
	 * held.
	 */
	private Calendar bindedDatUcto = null;
	private Calendar bindedDatDokladu = null;

	/**
	 * Protected, so subclasses read and write this flag directly. It starts false.
	 */
	protected boolean bindedNovyDoklad = false;
	
	/**
	 * Protected and starting false, like bindedNovyDoklad.
	 */
	protected boolean bindedGenerovatSkl = false;

	/**
	 * Typed as T, so subclasses get their own document type without a cast. It is null until
	 * assigned.
	 */
	protected T bindedDoklad;

	/**
	 * Form components. Most come as a label (LB) paired with an editor such as TF, IF, CF, NF,
	 * CDF, CVB, CVF or KCB. Stems that repeat with another suffix, such as popisTF, popisObTF,
	 * popisSklTF and popisBaTF, are distinct fields, so a change meant for all of them has to
	 * touch each one.
	 */
	private WSIntegerField balikPocetIF;
	private WSLabel balikPocetLB;
	private WSIntegerField balikPocetObpIF;
	private WSLabel balikPocetObpLB;
	private WSComboBox banSpojDodCB;
	private WSLabel banSpojDodLB;
	/**
	 * Protected components can be reached directly by subclasses. Private ones are reachable only
	 * from this class, so moving a field between the two changes what subclasses can touch.
	 */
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
	/**
	 * Protected tabbed pane, open to subclass access like the panels above it.
	 */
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
	/**
	 * The clenDph, clenKonVykDph, datumSazebDph and statDph groups each repeat across the plain,
	 * De and In variants as separate fields.
	 */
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
	private WSLabel datVystObLB;
	private WSComboDateField datVystSklCDF;
	private WSLabel datVystSklLB;
	private WSComboDateField datumSazebDphCDF;
	private WSComboDateField datumSazebDphDeCDF;
	private WSLabel datumSazebDphDeLB;
	private WSComboDateField datumSazebDphInCDF;
	private WSLabel datumSazebDphInLB;
	private WSLabel datumSazebDphLB;
	protected WSComboDateField datumSazebDphObCDF;
	protected WSLabel datumSazebDphObLB;
	protected JPanel dePN;
	private WSLinkLabel dicLB;
	private WSTextField dicTF;
	private WSComboVOBox dodPodmCVB;
	private WSLabel dodPodmLB;
	private WSComboVOField dodatNaCVF;
	private WSLabel dodatNaLB;
	private JPanel dodatNaPN;
	protected JPanel doplnekObPN;
	protected JPanel doplnekObpPN;
	protected JPanel doplnekPN;
	private JPanel doplnekPokPN;
	protected JPanel doplnekSklPN;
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
	private WSLabel dphBaLB;
	private JPanel dphDePN;
	private WSLabel dphFaLB;
	private WSLabel dphInLB;
	private WSLabel dphMenFaLB;
	private WSLabel dphOsvBaLB;
	private WSLabel dphOsvFaLB;
	private WSLabel dphOsvInLB;
	private WSLabel dphOsvMenFaLB;
	private WSLabel dphSniz2BaLB;
	private WSLabel dphSniz2FaLB;
	private WSLabel dphSniz2InLB;
	private WSLabel dphSniz2MenFaLB;
	/**
	 * The VAT account fields for the reduced rates are protected here, while their In variants and
	 * labels stay private.
	 */
	protected WSComboVOField dphSniz2UcetCVF;
	private WSLabel dphSniz2UcetLB;
	private WSLabel dphSnizBaLB;
	private WSLabel dphSnizFaLB;
	private WSLabel dphSnizInLB;
	private WSLabel dphSnizMenFaLB;
	protected WSComboVOField dphSnizUcetCVF;
	private WSComboVOField dphSnizUcetInCVF;
	private WSLabel dphSnizUcetInLB;
	private WSLabel dphSnizUcetLB;
	private WSLabel dphZaklBaLB;
	private WSLabel dphZaklFaLB;
	private WSLabel dphZaklInLB;
	private WSLabel dphZaklMenFaLB;
	protected WSComboVOField dphZaklUcetCVF;
	private WSComboVOField dphZaklUcetInCVF;
	private WSLabel dphZaklUcetInLB;
	private WSLabel dphZaklUcetLB;
	private WSComboVOBox druhDoprCVB;
	private WSLabel druhDoprLB;
	private WSComboDateField duzpPuvBaCDF;
	private WSLabel duzpPuvBaLB;
	private WSComboDateField duzpPuvCDF;
	private WSLabel duzpPuvLB;
	protected WSComboDateField duzpUctoBaCDF;
	protected WSLabel duzpUctoBaLB;
	protected WSComboDateField duzpUctoCDF;
	protected WSLabel duzpUctoLB;
	protected WSLabel eetDicPoverujicihoLB;
	protected WSTextField eetDicPoverujicihoTF;
	protected WSCheckBox eetPovereniVicePoplCB;
	protected WSLabel eetPovereniVicePoplLB;
	protected WSLabel eetFikLB;
	protected WSTextField eetFikTF;
	protected JPanel eetPN;
	protected WSLabel eetPokladniZarizeniLB;
	protected WSTextField eetPokladniZarizeniTF;
	protected WSIntegerField eetProvozovnaIF;
	protected WSLabel eetProvozovnaLB;
	protected WSLokCiselnikCB eetStavKCB;
	protected WSLabel eetStavKLB;
	protected WSLokCiselnikCB eetTypKCB;
	protected WSLabel eetTypKLB;
	private WSLokCiselnikCB ekokomKCB;
	private WSLabel ekokomKLB;
	private JPanel ekokomPN;
	protected JPanel faAdresaPN;
	private WSLinkLabel faMestoLB;
	private WSTextField faMestoTF;
	private WSLabel faNazevLB;
	private WSTextField faNazevTF;
	private WSLabel faPscLB;
	private WSTextField faPscTF;
	private WSComboVOBox faStatCVB;
	private WSLabel faStatLB;
	private WSLinkLabel faUliceLB;
	private WSTextField faUliceTF;
	protected WSCheckBox faktSouhrnCH;
	protected WSLabel faktTxtLB;
	protected WSTextArea faktTxtTA;
	private JPanel fakturacePN;
	private WSComboVOField firmaCVF;
	private WSLabel firmaLB;
	protected JPanel firmaPN;
	protected WSTabbedPane firmaTPN;
	private WSComboVOBox formaDoprCVB;
	private WSLabel formaDoprLB;
	private WSComboVOBox formaDoprObCVB;
	private WSLabel formaDoprObLB;
	private WSComboVOBox formaDoprObpCVB;
	private WSLabel formaDoprObpLB;
	private WSComboVOBox formaDoprSklCVB;
	private WSLabel formaDoprSklLB;
	protected WSComboVOBox formaUhrCVB;
	protected WSLokCiselnikCB formaUhrKCB;
	protected WSLabel formaUhrKLB;
	protected WSLabel formaUhrLB;
	protected WSComboVOBox formaUhrObCVB;
	protected WSLabel formaUhrObLB;
	protected WSComboVOBox formaUhrObpCVB;
	protected WSLabel formaUhrObpLB;
	protected WSComboVOBox formaUhrPokCVB;
	protected WSLabel formaUhrPokLB;
	protected WSCheckBox generovatSklCH;
	protected JPanel hlavniBaPN;
	private JPanel hlavniLevyObPN;
	private JPanel hlavniLevyPN;
	private JPanel hlavniLevySklPN;
	protected JPanel hlavniObPN;
	protected JPanel hlavniPN;
	private JPanel hlavniPravyObPN;
	private JPanel hlavniPravyPN;
	protected JPanel hlavniSklPN;
	protected WSCheckBox hromFaktCH;
	private WSLabel ibanLB;
	private WSLabel ibanPfLB;
	private WSTextField ibanPfTF;
	private WSTextField ibanTF;
	private WSLinkLabel icDphLB;
	private WSTextField icDphTF;
	private WSLinkLabel icLB;
	private WSTextField icTF;
	private WSIntegerField idIF;
	private WSLabel idLB;
	protected JPanel intrastatPN;
	private JFrame jFrame1;
	private JPanel jPanel1;
	private JPanel jPanel2;
	private JPanel jPanel4;
	private JScrollPane jScrollPane1;
	/**
	 * The two sum fields come as a pair, one plain and one with the Men suffix, each with its own
	 * label.
	 */
	protected WSCurrencyField juhSumCF;
	protected WSLabel juhSumLB;
	protected WSCurrencyField juhSumMenCF;
	protected WSLabel juhSumMenLB;
	protected JPanel kcBaPN;
	protected JPanel kcFaPN;
	protected JPanel kcIntPN;
	protected JPanel kcSklPN;
	private WSButton kliceObBT;
	private WSLabel kliceObLB;
	private WSList kliceObList;
	private JScrollPane kliceObScrollPane;
	private WSButton kliceSpecBT;
	private WSLabel kliceSpecLB;
	private WSList kliceSpecList;
	private JScrollPane kliceSpecScrollPane;
	private WSLabel kodBaLB;
	private WSTextField kodBaTF;
	private WSLabel kodLB;
	private WSLabel kodObLB;
	private WSTextField kodObTF;
	private WSLabel kodSklLB;
	private WSTextField kodSklTF;
	private WSTextField kodTF;
	private WSComboVOField konSymCVF;
	private WSComboVOField konSymPfCVF;
	private WSLabel kontaktEmailLB;
	private WSTextField kontaktEmailTF;
	private WSLabel kontaktJmenoLB;
	private WSTextField kontaktJmenoTF;
	private WSComboVOBox kontaktOsobaCVB;
	private WSLabel kontaktOsobaLB;
	private WSLabel kontaktTelLB;
	private WSTextField kontaktTelTF;
	private WSComboVOBox krajUrcCVB;
	private WSLabel krajUrcLB;
	/**
	 * kurzFaCF and kurzMnozstviFaCF are separate currency fields. The Skl counterpart kurzSklNF is
	 * a WSDoubleField rather than a WSCurrencyField, so code shared between them must allow for
	 * the different component types.
	 */
	private WSCurrencyField kurzFaCF;
	private WSLabel kurzFaLB;
	private WSCurrencyField kurzMnozstviFaCF;
	private WSCurrencyField kurzMnozstviSklCF;
	private WSLabel kurzSklLB;
	private WSDoubleField kurzSklNF;
	private WSComboVOBox menaFaCVB;
	protected JPanel menaFaPN;
	private WSComboVOBox menaSklCVB;
	private WSLabel menaSklLB;
	private WSLinkLabel mestoLB;
	private WSTextField mestoTF;
	private WSLokCiselnikCB metodaZaokrDoklKCB;
	private WSLabel metodaZaokrDoklKLB;
	private WSComboVOBox murCVB;
	private WSLabel murEanKodLB;
	private WSTextField murEanKodTF;
	private WSLabel murLB;
	private WSLabel murMestoLB;
	private WSTextField murMestoTF;
	private WSLabel murNazevLB;
	private WSTextField murNazevTF;
	protected JPanel murPN;
	private WSLabel murPscLB;
	private WSTextField murPscTF;
	private WSComboVOBox murStatCVB;
	private WSLabel murStatLB;
	private WSLabel murUliceLB;
	private WSTextField murUliceTF;
	protected WSButton najitFirmuBT;
	private WSLinkLabel nazFirmyLB;
	private WSTextField nazFirmyTF;
	protected WSLabel nesparovanoIntCastkaLB;
	private WSLabel nesparovanoIntLabelLB;
	private WSComboVOBox obchTransCVB;
	private WSLabel obchTransLB;
	private WSCheckBox odpocAutoCH;
	private WSLabel odpocAutoLB;
	protected WSCheckBox osobUpravaDphCH;
	protected WSCheckBox osobUpravaDphDodCH;
	protected WSLabel osobUpravaDphDodLB;
	protected WSLabel osobUpravaDphLB;
	protected WSList parFakturyList;
	protected WSButton parovaniFormBT;
	private JPanel parovaniUhradPN;
	private WSLabel polozkyHeaderLB;
	private JPanel polozkyHeaderPN;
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
	private WSCheckBox postovniShodnaCH;
	private WSComboBox poznamCB;
	private WSLabel poznamLB;
	protected JPanel poznamPN;
	private WSTextArea poznamTA;
	protected WSComboVOField primUcetCVF;
	private WSComboVOField primUcetInCVF;
	private WSLabel primUcetInLB;
	private WSLabel primUcetLB;
	private WSComboVOField primUcetSklCVF;
	private WSLabel primUcetSklLB;
	protected WSLabel procRealLB;
	protected WSDoubleField procRealNF;
	protected WSCheckBox prodejkaCH;
	protected WSComboVOField protiUcetCVF;
	private WSComboVOField protiUcetInCVF;
	private WSLabel protiUcetInLB;
	private WSLabel protiUcetLB;
	protected WSComboVOField protiUcetSklCVF;
	private WSLabel protiUcetSklLB;
	private WSLabel pscLB;
	private WSTextField pscTF;
	private WSLabel refCisloLB;
	protected WSTextField refCisloTF;
	private WSLabel rovnoFaLB;
	private WSLabel rovnoSklLB;
	private WSLabel rovnoSklLB1;
	/**
	 * sazbaDphCVB is protected, while the per-rate boxes (Osv, Sniz2, Sniz, Zakl) below it are
	 * private.
	 */
	protected WSComboVOBox sazbaDphCVB;
	private WSLabel sazbaDphLB;
	private WSComboVOBox sazbaDphOsvCVB;
	private WSLabel sazbaDphOsvLB;
	private WSComboVOBox sazbaDphSniz2CVB;
	private WSLabel sazbaDphSniz2LB;
	private WSComboVOBox sazbaDphSnizCVB;
	private WSLabel sazbaDphSnizLB;
	private WSComboVOBox sazbaDphZaklCVB;
	private WSLabel sazbaDphZaklLB;
	protected WSComboVOBox skladCilCVB;
	protected WSLabel skladCilLB;
	protected WSComboVOBox skladCilObCVB;
	protected WSLabel skladCilObLB;
	private WSCurrencyField slevaDoklFaCF;
	private WSLabel slevaDoklFaLB;
	private WSCurrencyField slevaDoklFapCF;
	private WSLabel slevaDoklFapLB;
	private WSLabel smerKodAKonSymLB;
	private JPanel smerKodAKonSymPN;
	private WSLabel smerKodAKonSymPfLB;
	private WSComboVOField smerKodCVF;
	private WSComboVOField smerKodPfCVF;
	protected WSCheckBox sparovanoCH;
	private WSLabel specSymPfLB;
	private WSTextField specSymPfTF;
	private WSButton specialniSluzbyBT;
	private JPanel specifLevyPN;
	private JPanel specifikacePN;
	private WSComboVOBox statCVB;
	private WSComboVOBox statDphCVB;
	private WSComboVOBox statDphDeCVB;
	private WSLabel statDphDeLB;
	private WSComboVOBox statDphInCVB;
	private WSLabel statDphInLB;
	private WSLabel statDphLB;
	protected WSComboVOBox statDphObCVB;
	protected WSLabel statDphObLB;
	private WSLabel statLB;
	private WSComboVOBox statOdeslCVB;
	private WSLabel statOdeslLB;
	protected WSComboVOBox statPuvodCVB;
	protected WSLabel statPuvodLB;
	protected WSComboVOBox statUrcCVB;
	protected WSLabel statUrcLB;
	protected WSComboVOBox stavDoklObchCVB;
}

/*
 * Supplies the values and yes/no decisions that printed reports need for a Doklad and its PolDokl
 * items, on top of what UctoReportAdapterImpl already provides. Most methods read the doklad, its
 * settings (Nastaveni) valid at a date, or the report descriptor, and either compute a result here
 * or delegate to the business layer held in dokladBL or returned by getVoBL(). Item-level
 * questions go to one PolDoklReportAdapterImpl that is created lazily and shared, and it points
 * back to this adapter. The main computed outputs are the grouped VAT recap (RekapitulaceDph),
 * sums without advance deductions, address, payment-form and VAT-ID strings, QR payment images,
 * skonto text, and an EET send before printing. In test mode (isTest) several data methods return
 * an empty list or null without touching stored data.
 */
package cz.talretro.service.dok.impl;

import cz.talretro.config.WSBundle;
import cz.talretro.config.WSBundleConstants;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.reports.impl.WSBeanCollectionDataSource;
import cz.talretro.reports.impl.WSReportDescriptor;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.dok.DokladBL;
import cz.talretro.service.dok.DokladReportAdapter;
import cz.talretro.service.dok.PolDoklReportAdapter;
import cz.talretro.service.impl.UctoReportAdapterImpl;
import cz.talretro.service.nast.impl.NastaveniBLImpl;
import cz.talretro.service.nast.impl.SazbaDphBLImpl;
import cz.talretro.service.nast.impl.UcetniObdobiBLImpl;
import cz.talretro.service.ucto.impl.StrediskoBLImpl;
import cz.talretro.service.ucto.impl.TypUcOpBLImpl;
import cz.talretro.service.ucto.impl.TypUcOpHelper;
import cz.talretro.service.util.DphCalculatorUtil;
import cz.talretro.service.util.QRGenerator;
import cz.talretro.service.vyk.eet.EetHelper;
import cz.talretro.service.w.impl.CertificateHelper;
import cz.talretro.service.w.impl.OsCertBLImpl;
import cz.talretro.service.w.impl.ParamConstants;
import cz.talretro.service.w.impl.ParamProvider;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSMath;
import cz.talretro.util.WSStringUtils;
import cz.talretro.util.WSUIUtil;
import cz.talretro.util.WSUtils;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.Adresable;
import cz.talretro.vo.FaAdresable;
import cz.talretro.vo.Modul;
import cz.talretro.vo.Skontable;
import cz.talretro.vo.WSBankAccountable;
import cz.talretro.vo.WSEetable;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.adr.MistUrc;
import cz.talretro.vo.adr.Stat;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.dok.DoklInt;
import cz.talretro.vo.dok.DoklObch;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.dok.FormaUhrady;
import cz.talretro.vo.dok.PolDokl;
import cz.talretro.vo.dok.PolSklad;
import cz.talretro.vo.dok.TypDokl;
import cz.talretro.vo.dok.VazbaDokl;
import cz.talretro.vo.nast.Nastaveni;
import cz.talretro.vo.nast.SazbaDph;
import cz.talretro.vo.nast.UcetniObdobi;
import cz.talretro.vo.skl.SkladKarta;
import cz.talretro.vo.skl.VyrobniCislo;
import cz.talretro.vo.ucto.ClenDph;
import cz.talretro.vo.ucto.Mena;
import cz.talretro.vo.ucto.Stredisko;

import java.awt.Image;
import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Stream;

import org.apache.commons.lang3.StringUtils;
import org.iban4j.Iban;
import org.iban4j.Iban4jException;
import org.json.JSONException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Pomocný objekt (adaptér) umožňující tisknout doklady pomocí objektového návrhu.
 */
public class DokladReportAdapterImpl<T extends Doklad> extends UctoReportAdapterImpl<T> implements DokladReportAdapter<T> {

	private static final Logger LOG = LoggerFactory.getLogger(DokladReportAdapterImpl.class);
	/**
	 * Config key read through cfgBoolean with default false; when set, printQRCode and printQRBill
	 * return false for any doklad whose QR state code is null when looked up with
	 * statLegislativyAsDefault false, so no fallback state is used.
	 */
	private static final String CFG_HIDE_QR_PAYMENT = "hideQRpaymentIfNotDirectlySupported";

	/**
	 * The same BL passed to the superclass, kept here with its DokladBL<T> type so that project,
	 * item-BL, vazby and QR calls need no cast; several methods still cast it to DokladBLImpl or
	 * DoklFakBLImpl and so depend on the runtime class.
	 */
	private DokladBL<T> dokladBL;

	/**
	 * Created on the first call to getPolDoklReportAdapter and reused afterwards; it receives the
	 * report descriptor that is current at that first call.
	 */
	private PolDoklReportAdapterImpl polDoklReportAdapter;

	public DokladReportAdapterImpl(DokladBL<T> dokladBL) {
		super(dokladBL);
		this.dokladBL = dokladBL;
	}

	@Override
	protected List<String> createAddonLocaleKeys(WSReportDescriptor descriptor) {
		// Starts from the parent's list and adds extra locale codes only for specific report
		// codes: "pl" for the delivery-note, pokDoklad and prodejka variants, and both "pl" and
		// "ru" for fakturaConfig. A null descriptor gives a null code, so nothing is added. Each
		// code matches at most one branch, so no key is added twice here.
		List<String> addonKeys = super.createAddonLocaleKeys(descriptor);
		String reportCode = (descriptor != null) ? descriptor.getReportCode() : null;
		if ("dodaciList".equals(reportCode) || "dodaciList$$SUM_CEN".equals(reportCode))
		{
			addonKeys.add("pl");
		}
		if ("pokDoklad".equals(reportCode) || "pokDoklad$$SUM_UHR_DOKL".equals(reportCode)
				|| "pokDokladSeZauctovanim".equals(reportCode))
		{
			addonKeys.add("pl");
		}
		if (("prodejka".equals(reportCode)) || ("prodejka60mm".equals(reportCode)) ||
				(("prodejkaZaHotove".equals(reportCode))))
		{
			addonKeys.add("pl");
		}
		if ("fakturaConfig".equals(reportCode))
		{
			addonKeys.add("pl");
			addonKeys.add("ru");
		}

		return addonKeys;
	}

	@Override
	public PolDoklReportAdapter getPolDoklReportAdapter() {
		// Lazy creation: the item adapter gets the item BL from dokladBL, a back reference so
		// item-level methods can call into this adapter, and the descriptor as it is now.
		if(polDoklReportAdapter == null) {
			polDoklReportAdapter = new PolDoklReportAdapterImpl(dokladBL.getPolDoklBL());
			polDoklReportAdapter.setDokladReportAdapter(this);
			polDoklReportAdapter.setReportDescriptor(getReportDescriptor());
		}
		return polDoklReportAdapter;
	}

	@Override
	public List<PolDokl> getPolozkyProTisk(int idDokladu, String localeCode) throws WSDaoException {
		// Test mode returns a new empty list so report templates can iterate without any data
		// access; otherwise the lookup is done by the BL, which must be a DokladBLImpl at runtime.
		if (isTest()) {
			return (new ArrayList<PolDokl>());
		} else {
			return ((DokladBLImpl)getVoBL()).findPolozkyProTisk(idDokladu, localeCode);
		}
	}

	/**
	 * Vytvoří na základě seznamu položek dokladu účtovací skupiny
	 * @param polozky položky dokladu
	 */
	@Override
	public Set<UctovaciGrupa> createUctovaciGrupy(Set<PolDokl> polozky) {
		// Pure delegation; the decision logic for this method and the three flag methods below
		// lives in DokladBLImpl, and getVoBL() must return that class.
		return ((DokladBLImpl) getVoBL()).createUctovaciGrupy(polozky);
	}

	@Override
	public boolean tisknoutSarzeAExpirace(Set<PolDokl> polozky) {
		return ((DokladBLImpl) getVoBL()).tisknoutSarzeAExpirace(polozky);
	}

	@Override
	public boolean tisknoutKod(Set<PolDokl> polozky) {
		return ((DokladBLImpl) getVoBL()).tisknoutKod(polozky);
	}

	@Override
	public boolean tisknoutBaleni(Set<PolDokl> polozky) {
		return ((DokladBLImpl) getVoBL()).tisknoutBaleni(polozky);
	}

	@Override
	public boolean tisknoutVyrobniCisla(Set<PolDokl> polozky) {
		DokladBLImpl dokladBL = (DokladBLImpl)getVoBL();
		// Serial numbers are never printed when the item BL does not support them, and the support
		// check comes before any data access.
		if (!((PolDoklBLImpl)dokladBL.getPolDoklBL()).isVyrobniCislaSupported()) {
			return false;
		}

		// A WSDaoException while inspecting the items is answered with true, so the serial-number
		// section is printed rather than the report failing.
		try {
			return ((DokladBLImpl) getVoBL()).tisknoutVyrobniCisla(polozky);
		} catch (WSDaoException e) {
			return true;
		}
	}

	/**
	 * Vrací, zda se má tisknout záruka na zboží.
	 * @param polozky polozky dokladu
	 * @return true, pokud se má tisknout záruka
	 */
	@Override
	public boolean tisknoutZaruku(Set<PolDokl> polozky) {
		// Stops at the first item whose ceník has a non-zero zaruka; items without a ceník are
		// ignored, and an empty set gives false.
		boolean tisknout = false;
		for (PolDokl polDokl : polozky) {
			if (polDokl.getCenik() != null) {
				if (polDokl.getCenik().getZaruka() != 0) {
					tisknout = true;
					break;
				}
			}
		}
		return tisknout;
		
	}
	@Override
	public boolean isDokladBezUhrad(int idDoklad) {
		
		// Defaults to true, and that default is returned unchanged unless the project is isDe()
		// and the module is a finance module.
		boolean bBezUhrad = true;
		
		Modul modul = new Modul(getVoBL().getModulKey());

		if (!getVoBL().getProject().isDe() || !modul.isFinance()) {
			return bBezUhrad;
		}

		try {
			// In the DE finance case the BL must be a DoklIntBLImpl; the doklad is reloaded, its
			// paired invoices are loaded, and it counts as "bez úhrad" only when that list is
			// empty. A DAO failure is treated as true.
			DoklIntBLImpl doklIntBL = (DoklIntBLImpl) getVoBL();
			DoklInt d = doklIntBL.findByPk(idDoklad);
			doklIntBL.loadSparovaneFakturyUhradou(d);
			bBezUhrad = d.getUhrazeneDoklFak().isEmpty();
		} catch (WSDaoException eve) {
			bBezUhrad = true;
		}
		return bBezUhrad;
	}

	public boolean isMenaCizi(T d) throws WSDaoException {
		// Uses the doklad's own date and currency, so the base currency is the one in the settings
		// valid on the document date.
		return isMenaCizi(d.getDatumDokladu(),d.getMena());
		
		
	}
	@Override
	public boolean isMenaCizi(Calendar datum, Mena mena) throws WSDaoException {
		// A null mena counts as the base currency. Otherwise the currency codes are compared, e.g.
		// base CZK and doklad EUR gives true, doklad CZK gives false. Settings errors come through
		// getNastaveniKDatu as WSDaoException.
		Mena zaklMena =	getNastaveniKDatu(datum).getMena();
		if((mena == null) || (mena.getKod().equals(zaklMena.getKod()))){
			return false;
		}
		return true;
	}
	
	@Override
	public Boolean containsAnySleva(T d) {
		// Storno items are skipped, and the first remaining item that the item adapter reports as
		// discounted returns true; no items gives false.
		for (PolDokl pol : d.getPolozkyDokladu()) {
			if(pol.isStornoPol()){
				continue;
			}
			if(getPolDoklReportAdapter().containsAnySleva(pol)){
				return true;
			}
		}
		return false;
	}

	@Override
	public Boolean containsAnySlevaPol(T d) {
		// Same walk as containsAnySleva, but asks the item adapter about a discount on the item
		// itself (containsSlevaPol).
		for (PolDokl pol : d.getPolozkyDokladu()) {
			if(pol.isStornoPol()){
				continue;
			}
			if(getPolDoklReportAdapter().containsSlevaPol(pol)){
				return true;
			}
		}
		return false;
	}

	@Override
	public Number getSumZakladPredSlevou(T d) throws WSDaoException {
		// Both public sums share getSumPredSlevou and differ only in whether the per-item total
		// includes VAT.
		return getSumPredSlevou(d, false);
	}
	@Override
	public Number getSumCelkemPredSlevou(T d) throws WSDaoException {
		return getSumPredSlevou(d, true);
	}

	private Number getSumPredSlevou(T d, boolean chcemeSDph)
			throws WSDaoException {
		// Adds the item adapter's pre-discount value of each non-storno item as a double without
		// rounding, so the returned Number is a boxed Double that can carry binary fractions.
		double sum = 0;

		for (PolDokl pol : d.getPolozkyDokladu())
		{

			if (pol.isStornoPol()) {
				continue;
			}

			if (chcemeSDph) {
				sum += getPolDoklReportAdapter().getSumCelkemPredSlevou(pol).doubleValue();
			} else {
				sum += getPolDoklReportAdapter()
						.getSumZakladPredSlevou(pol).doubleValue();
			}

		}
		return sum;
	}

	@Override
	public Double getSumPredSlevou(Double cenaMj, Double mnozMj, String typCenyDphK, Double szbDph, boolean chcemeSDph) {
		Double result = null;
		// Price times quantity is rounded to 2 decimals before VAT is split off, so both outputs
		// start from the same rounded line amount, e.g. 10.5 × 3 = 31.5. Neither cenaMj nor mnozMj
		// may be null because both are unboxed.
		result = WSMath.round(cenaMj.doubleValue() * mnozMj.doubleValue(), 2);
		// The calculator interprets the rounded amount according to typCenyDphK and szbDph; the
		// flag only chooses whether its total (getCelkem) or its base (getZkl) is returned.
		DphCalculatorUtil.SingleDphCalculator calc = new DphCalculatorUtil.SingleDphCalculator(result, typCenyDphK, szbDph);
		if(chcemeSDph){
			result = calc.getCelkem();
		}else{
			result = calc.getZkl();
		}
		return result;
	}

	@Override
	public Set<VyrobniCislo> readVyrobniCisla(PolDokl polDokl) throws WSDaoException {
		// Receipts return the serial numbers received after later changes and issues return those
		// issued; an item that is neither returns null, which callers must handle.
		VyrobniCislaHelper helper = ((DokladBL) getVoBL()).getPolDoklBL().getVyrobniCislaHelper();
		if (helper.isPrijemVyrobnichCisel(polDokl)) {
			return helper.getVyrobniCislaPrijataPoZmenach(polDokl);
		} else if (helper.isVydejVyrobnichCisel(polDokl)) {
			return helper.getVyrobniCislaVydanaPoZmenach(polDokl);
		} else {
			return null;
		}
	}

	@Override
	public List<RekapitulaceDph> getRekapitulaceDph(int idDokladu) throws WSDaoException {
		// Test mode returns null, not an empty list.
		if (isTest()) {
			return null;
		}
		Doklad doklad = (Doklad) getVoBL().findByPk(idDokladu);
		UctoProject uctoProject = (UctoProject)dokladBL.getProject();
		// Amounts are printed in the doklad currency only when the descriptor's sum code is
		// R_DPH_V_MENE and the project treats the doklad currency as foreign; otherwise
		// base-currency amounts are used.
		boolean tisknoutMen = "R_DPH_V_MENE".equals(getReportDescriptor().getSumKod()) &&
				uctoProject.isCiziMena(doklad.getMena());
		return getRekapitulaceDph(doklad, tisknoutMen);
	}

	@Override
	public List<RekapitulaceDph> getRekapitulaceDph(int idDokladu, boolean tisknoutMen) throws WSDaoException {
		if (isTest()) {
			return null;
		}
		Doklad doklad = (Doklad) getVoBL().findByPk(idDokladu);
		return getRekapitulaceDph(doklad, tisknoutMen);
	}

	private List<RekapitulaceDph> getRekapitulaceDph(Doklad doklad, boolean tisknoutMen) throws WSDaoException {
		// Builds the full recap, in which the rates valid at datVyst for the doklad's statDph
		// appear even with no items.
		List<RekapitulaceDph> result = new ArrayList<RekapitulaceDph>();
		Mena menaRekapitulace = getMenaRekapitulace(doklad, tisknoutMen);
		SazbaDphBLImpl sazbaBL = (SazbaDphBLImpl)getVoBL().getVoBL(UctoFormConstants.NASTAV_DPH_ID);
		// One row is pre-created for every VAT rate valid on the issue date in the doklad's VAT
		// state, so unused rates are printed with zero sums.
		List<SazbaDph> aktualniSazby = sazbaBL.findAllSazbyDph(doklad.getDatVyst(), null, doklad.getStatDph());
		for (SazbaDph sazbaDph : aktualniSazby) {
			RekapitulaceDph rekapitulace = new RekapitulaceDph();
			rekapitulace.setSazbaDph(sazbaDph);
			rekapitulace.setMena(menaRekapitulace);
			rekapitulace.setTisknoutMen(tisknoutMen);
			result.add(rekapitulace);
		}
		for (PolDokl polDokl : doklad.getPolozkyDokladu()) {
			// Storno items and items without a VAT rate do not affect the recap.
			if (polDokl.isStornoPol() || polDokl.getSazbaDph() == null) {
				continue;
			}
			RekapitulaceDph rekapitulace = null;
			// An item joins the first row whose rate has the same getSzbDph value. A rate not
			// among the current ones, for example from an older rate version, gets its own row
			// with the same currency settings.
			for (RekapitulaceDph rekapitulaceDph : result) {
				if (rekapitulaceDph.getSazbaDph().getSzbDph() == polDokl.getSazbaDph().getSzbDph()) {
					rekapitulace = rekapitulaceDph;
					break;
				}
			}
			if (rekapitulace == null) {
				rekapitulace = new RekapitulaceDph();
				rekapitulace.setSazbaDph(polDokl.getSazbaDph());
				rekapitulace.setTisknoutMen(tisknoutMen);
				rekapitulace.setMena(menaRekapitulace);
				result.add(rekapitulace);
			}
			fillRekapitulaceByPolozka(polDokl, rekapitulace);
		}
		// Rows are ordered by RekapitulaceDph's natural ordering, whatever order they were added
		// in.
		Collections.sort(result);
		return result;
	}

	private Mena getMenaRekapitulace(Doklad doklad, boolean tisknoutMen) throws WSDaoLocalizedException {
		UctoProject uctoProject = (UctoProject)dokladBL.getProject();
		// Printing in the doklad currency labels rows with the doklad's own Mena; otherwise the
		// base currency from the settings at datVyst is used.
		return tisknoutMen ? doklad.getMena() : uctoProject.getNastaveni(doklad.getDatVyst()).getMena();
	}

	private void fillRekapitulaceByPolozka(PolDokl polDokl, RekapitulaceDph rekapitulace) {
		// The four deduction and rounding types (advance deduction, Zdd deduction, rounding after
		// deduction, deduction correction) feed the Odpocet sums in both currencies and mark the
		// row so its deduction part is printed.
		if ("typPolozky.odpocetZalohy".equals(polDokl.getTypPolozkyK()) || "typPolozky.odpocetZdd".equals(polDokl.getTypPolozkyK())
					|| "typPolozky.zaokrPoOdpoctu".equals(polDokl.getTypPolozkyK()) || "typPolozky.korekceOdpoctu".equals(polDokl.getTypPolozkyK())) {
			rekapitulace.addSumZklMenOdpocet(polDokl.getSumZklMen());
			rekapitulace.addSumDphMenOdpocet(polDokl.getSumDphMen());
			rekapitulace.addSumCelkemMenOdpocet(polDokl.getSumCelkemMen());
			rekapitulace.addSumZklOdpocet(polDokl.getSumZkl());
			rekapitulace.addSumDphOdpocet(polDokl.getSumDph());
			rekapitulace.addSumCelkemOdpocet(polDokl.getSumCelkem());
			rekapitulace.setTisknoutOdpocet(true);
		} else if ("typPolozky.korekceKRZisk".equals(polDokl.getTypPolozkyK())) {
			rekapitulace.addSumZklOdpocet(-polDokl.getSumZkl());
			rekapitulace.addSumDphOdpocet(-polDokl.getSumDph());
			rekapitulace.addSumCelkemOdpocet(-polDokl.getSumCelkem());
		} else if ("typPolozky.korekceKRZtrata".equals(polDokl.getTypPolozkyK())) {
			rekapitulace.addSumZklOdpocet(polDokl.getSumZkl());
			rekapitulace.addSumDphOdpocet(polDokl.getSumDph());
			rekapitulace.addSumCelkemOdpocet(polDokl.getSumCelkem());
		} else {
			rekapitulace.addSumZklMenBezZaloh(polDokl.getSumZklMen());
			rekapitulace.addSumDphMenBezZaloh(polDokl.getSumDphMen());
			rekapitulace.addSumCelkemMenBezZaloh(polDokl.getSumCelkemMen());
			rekapitulace.addSumZklBezZaloh(polDokl.getSumZkl());
			rekapitulace.addSumDphBezZaloh(polDokl.getSumDph());
			rekapitulace.addSumCelkemBezZaloh(polDokl.getSumCelkem());
		}
		// Every item, whatever its type, also adds to the overall sums. Currency sums are never
		// sign-flipped, while base sums are negated only for korekceKRZisk; e.g. a gain correction
		// with sumZkl 5 adds −5 to both sumZklOdpocet and sumZkl.
		rekapitulace.addSumZklMen(polDokl.getSumZklMen());
		rekapitulace.addSumDphMen(polDokl.getSumDphMen());
		rekapitulace.addSumCelkemMen(polDokl.getSumCelkemMen());
		if("typPolozky.korekceKRZisk".equals(polDokl.getTypPolozkyK())) {
			rekapitulace.addSumZkl(-polDokl.getSumZkl());
			rekapitulace.addSumDph(-polDokl.getSumDph());
			rekapitulace.addSumCelkem(-polDokl.getSumCelkem());
		} else
		{
			rekapitulace.addSumZkl(polDokl.getSumZkl());
			rekapitulace.addSumDph(polDokl.getSumDph());
			rekapitulace.addSumCelkem(polDokl.getSumCelkem());
		}
	}

	/**
	 * Zjištuje zda je požadovaná položka dokladu v režimu přenesené daňové povinnosti
	 * @param polDokl Zkoumaná položka
	 * @return zda je přenesení DAně
	 */
	private boolean isPolozkaPrenesenaDanovaPovinnost(PolDokl polDokl) {
		// When the doklad has no VAT state, the legislative state from the project's read-only
		// settings is used instead.
		Stat stat = polDokl.getDoklad().getStatDph();
		if (stat == null){
			stat = ((DokladBLImpl)getVoBL()).getUctoProject().getNastaveniReadOnly().getStatLegislativa();
		}
		// For the SK state an item counts as reverse charge when its ClenDph plnění code passes
		// TypUcOpHelper.isPDP and its rate type is dphOsv; for other states it needs a dphPren
		// value and the dphOsv rate type.
		if(polDokl != null && "SK".equals(stat.getKod())) {
			return polDokl.getClenDph() != null
					&& TypUcOpHelper.isPDP(polDokl.getClenDph().getKodPlneniK())
					&& "typSzbDph.dphOsv".equals(polDokl.getTypSzbDphK());
		}
		return polDokl != null && (polDokl.getDphPren() != null) && "typSzbDph.dphOsv".equals(polDokl.getTypSzbDphK());
	}

	@Override
	public List<RekapitulaceDph> getRekapitulaceDphBezZalohASPrenesenouDPH(int idDokladu, boolean tisknoutMen) throws WSDaoException {
		// Test mode returns null; otherwise the doklad is reloaded by primary key before the recap
		// is built.
		if (isTest()) {
			return null;
		}
		Doklad doklad = (Doklad) getVoBL().findByPk(idDokladu);
		return getRekapitulaceDphBezZalohASPrenesenouDPH(doklad, tisknoutMen);
	}

	@Override
	public String getRekapitulaceDphSubreportName() {
		// The template name follows the same parameter that chooses the recap algorithm in
		// getRekapitulaceDphBezZalohASPrenesenouDPH, so the data and the subreport layout stay
		// matched.
		if (isOldRekapitulaceDph()) {
			return "rekapitulaceDph.jasper";
		} else {
			return "rekapitulaceDphSPDP.jasper";
		}
	}

	protected boolean isOldRekapitulaceDph() {
		// The project parameter is read on every call, so no value is cached in this adapter.
		ParamProvider pp = ((DokladBLImpl)getVoBL()).getUctoProject().getParamProvider();
		boolean oldRekapitulace = pp.getBooleanValue(ParamConstants.Parameter.TISKNOUT_STAROU_VERZI_REKAPITULACE_DPH);
		return oldRekapitulace;
	}

	public List<RekapitulaceDph> getRekapitulaceDphBezZalohASPrenesenouDPH(Doklad doklad, boolean tisknoutMen) throws WSDaoException {
		// The old variant returns the full recap with pre-created rate rows and no reverse-charge
		// split. The new one uses all items through the filtered path.
		if (isOldRekapitulaceDph()) {
			return getRekapitulaceDph(doklad, tisknoutMen);
		}
		return getRekapitulaceDphFiltrovanePol(doklad, doklad.getPolozkyDokladu(), tisknoutMen);
	}

	/**
	 * Vypočítá Položky do tisku rekapitulace DPH na základě filtrovaných položek dokladu
	 * @param doklad aktiální doklad pro tisk
	 * @param polozkyDokladu filtrované položky
	 * @param tisknoutMen zda se tiskne doklad cizí měně
	 * @throws WSDaoException
	 */
	public List<RekapitulaceDph> getRekapitulaceDphFiltrovanePol(Doklad doklad, Collection<PolDokl> polozkyDokladu, boolean tisknoutMen)
			throws WSDaoException {
		// Unlike the full recap, no rows are pre-created, so only rates that actually occur among
		// the filtered items are printed.
		List<RekapitulaceDph> result = new ArrayList<>();
		Mena menaRekapitulace = getMenaRekapitulace(doklad, tisknoutMen);
		// Only items accepted by Doklad.isZobrazitVRekapitulaciDph are considered; the collection
		// passed in may already be a subset of the doklad's items.
		for (PolDokl polDokl : WSUtils.filter(polozkyDokladu, Doklad::isZobrazitVRekapitulaciDph)) {
			RekapitulaceDph rekapitulace = null;
			boolean polozkaPrenDph = isPolozkaPrenesenaDanovaPovinnost(polDokl);
			// A reverse-charge item is listed under its original rate (sazbaDphPuv) when one is
			// stored, otherwise under its current rate.
			SazbaDph sazbaPol = polozkaPrenDph && polDokl.getSazbaDphPuv() != null
					? polDokl.getSazbaDphPuv() : polDokl.getSazbaDph();
			for (RekapitulaceDph rekapitulaceDph : result) {
				// Reverse-charge and ordinary items never share a row, even at the same
				// percentage. Reverse-charge rows match with SazbaDph.equalsIgnoreVersion, and
				// ordinary rows match on the getSzbDph value.
				if (polozkaPrenDph) {
					if (SazbaDph.equalsIgnoreVersion(rekapitulaceDph.getSazbaDph(), sazbaPol)
							&& rekapitulaceDph.isPrenDPH()) {
						rekapitulace = rekapitulaceDph;
						break;
					}
				} else if (rekapitulaceDph.getSazbaDph().getSzbDph() == sazbaPol.getSzbDph()
						&& !rekapitulaceDph.isPrenDPH()) {

					rekapitulace = rekapitulaceDph;
					break;
				}
			}
			if (rekapitulace == null) {
				rekapitulace = new RekapitulaceDph();
				rekapitulace.setSazbaDph(sazbaPol);
				rekapitulace.setTisknoutMen(tisknoutMen);
				rekapitulace.setMena(menaRekapitulace);
				rekapitulace.setPrenDPH(polozkaPrenDph);
				result.add(rekapitulace);
			}
			fillRekapitulaceByPolozka(polDokl, rekapitulace);
			String typCenyDphK = polDokl.getTypCenyDphK();
			// Besides the sums, each row counts how many items were priced without VAT and how
			// many including VAT. Items with no price type, and the types excluded by
			// isTypPolozkyProZahrnutiDoPoctuPolozekBezSDph, are not counted.
			if (typCenyDphK != null && isTypPolozkyProZahrnutiDoPoctuPolozekBezSDph(polDokl.getTypPolozkyK())){
				if ("typCeny.bezDph".equals(typCenyDphK)){
					rekapitulace.incBezDph();
				} else {
					rekapitulace.incVcetneDph();
				}
			}
		}
		Collections.sort(result);
		return result;
	}

	/**
	 * Zjišťuje, zda se má položka daného typu započítat do počtu položek bez DPH / včetně DPH v rekapitulaci DPH.
	 * @param typPolozkyK typ položky
	 * @return true, pokud se má započítat
	 */
	protected boolean isTypPolozkyProZahrnutiDoPoctuPolozekBezSDph(String typPolozkyK) {
			// Only the Zdd deduction, the deduction correction and the rounding-after-deduction
			// types are left out of the counts; odpocetZalohy items are still counted.
			return !"typPolozky.odpocetZdd".equals(typPolozkyK) && !"typPolozky.korekceOdpoctu".equals(typPolozkyK)
				&& !"typPolozky.zaokrPoOdpoctu".equals(typPolozkyK);
	}

	@Override
	public Double getSumZklBezZaloh(T d) throws WSDaoException {
		if (isTest()) {
			return null;
		}
		UctoProject uctoProject =  (UctoProject)dokladBL.getProject();
		// Same rule as in getRekapitulaceDph(int) for choosing currency amounts.
		boolean tisknoutMen = "R_DPH_V_MENE".equals(getReportDescriptor().getSumKod()) &&
				uctoProject.isCiziMena(d.getMena());
		// Starts from the doklad's total base and removes the deduction items from it; storno
		// items and items without a VAT rate are skipped.
		double sumZkl = tisknoutMen ? d.getSumZklCelkemMen() : d.getSumZklCelkem();
		for (PolDokl polDokl : d.getPolozkyDokladu()) {
			if (polDokl.isStorno() || polDokl.getSazbaDph() == null) {
				continue;
			}
			// Each deduction item's base is subtracted and the result passed through
			// roundFraction, e.g. a total of 600 with an advance-deduction item of −400 gives 600
			// − (−400) = 1000.
			if ("typPolozky.odpocetZalohy".equals(polDokl.getTypPolozkyK())
				|| "typPolozky.odpocetZdd".equals(polDokl.getTypPolozkyK())
				|| "typPolozky.zaokrPoOdpoctu".equals(polDokl.getTypPolozkyK())
				|| "typPolozky.korekceOdpoctu".equals(polDokl.getTypPolozkyK())) {
				double sumZklPol = tisknoutMen ? polDokl.getSumZklMen() : polDokl.getSumZkl();
				sumZkl = WSMath.roundFraction(sumZkl - sumZklPol);
			}
			else if ("typPolozky.korekceKRZisk".equals(polDokl.getTypPolozkyK())
					|| "typPolozky.korekceKRZtrata".equals(polDokl.getTypPolozkyK())) {
				// Exchange-rate correction items are removed only from the base-currency sum,
				// because their currency amounts are not part of the comparison when printing in
				// currency.
				if(!tisknoutMen) {
					sumZkl = WSMath.roundFraction(sumZkl - polDokl.getSumZkl());
				}
			}

		}
		return sumZkl;
	}

	@Override
	public Double getSumDphBezZaloh(T d) throws WSDaoException {
		if (isTest()) {
			return null;
		}
		UctoProject uctoProject =  (UctoProject)dokladBL.getProject();
		boolean tisknoutMen = "R_DPH_V_MENE".equals(getReportDescriptor().getSumKod()) &&
				uctoProject.isCiziMena(d.getMena());
		// Mirrors getSumZklBezZaloh for the VAT amount, with the same item types, skips and
		// rounding.
		double sumDph = tisknoutMen ? d.getSumDphCelkemMen() : d.getSumDphCelkem();
		for (PolDokl polDokl : d.getPolozkyDokladu()) {
			if (polDokl.isStorno() || polDokl.getSazbaDph() == null) {
				continue;
			}
			if ("typPolozky.odpocetZalohy".equals(polDokl.getTypPolozkyK()) || "typPolozky.odpocetZdd".equals(polDokl.getTypPolozkyK())
					|| "typPolozky.zaokrPoOdpoctu".equals(polDokl.getTypPolozkyK())
					|| "typPolozky.korekceOdpoctu".equals(polDokl.getTypPolozkyK())) {
				double sumDphPol = tisknoutMen ? polDokl.getSumDphMen() : polDokl.getSumDph();
				sumDph = WSMath.roundFraction(sumDph - sumDphPol);
			} else if ("typPolozky.korekceKRZisk".equals(polDokl.getTypPolozkyK()) || "typPolozky.korekceKRZtrata".equals(polDokl.getTypPolozkyK())) {
				if (!tisknoutMen) {
					sumDph = WSMath.roundFraction(sumDph - polDokl.getSumDph());
				}
			}
		}
		return sumDph;
	}

	@Override
	public String getDodavatelSubreportName(Calendar datum, Stredisko stredisko) throws WSDaoException {
		// The start value is overwritten in every branch. The choice has two axes, logo position
		// (a null setting counts as left) and whether the středisko block is printed, which gives
		// four templates.
		String subreportName = "fakturaKBlogoAadresa.jasper";
		boolean bTisknoutDicStrediska = isTisknoutDICStrediska(datum, stredisko);
		Nastaveni nastaveni = getNastaveniKDatu(datum);
		
		if ((nastaveni.getLogoPoziceK() == null) || ("logoPozice.vlevo".equals(nastaveni.getLogoPoziceK()))) {
			// The středisko block is printed when a středisko is given and either its own tisknout
			// flag is set or isTisknoutDICStrediska is true.
			if ((stredisko != null) && ((stredisko.isTisknout()) || (bTisknoutDicStrediska))) {
					subreportName = "fakturaKBlogoAadresaAStredisko.jasper";
			} else {
				subreportName = "fakturaKBlogoAadresa.jasper";
			}
		} else {
			if ((stredisko != null) && ((stredisko.isTisknout()) || (bTisknoutDicStrediska))) {
				subreportName = "fakturaKBlogoAadresaNahoreAStredisko.jasper";
			} else {
				subreportName = "fakturaKBlogoAadresaNahore.jasper";
			}
		}
		return subreportName;
	}

	@Override
	public String getUmisteniPolozkyString(PolDokl polDokl, WSBundle bundle) {
		String result = null;
		SkladKarta skladKarta = null;

		// A PolSklad already carries its stock card. Other items need a sklad and a ceník, and the
		// card is looked up among the ceník's cards.
		if (polDokl instanceof PolSklad) {
			skladKarta = ((PolSklad) polDokl).getSkladovaKarta();
		} else if ((polDokl != null) && (polDokl.getSklad() != null) && (polDokl.getCenik() != null)) {
			// hledam pres zbozi, pouze aktualni karta pro dane datum
			UcetniObdobiBLImpl uoBL = (UcetniObdobiBLImpl) getVoBL().getVoBL(UctoFormConstants.NASTAV_UCETNIOBDOBI_ID);
			try {
				UcetniObdobi uo = uoBL.findUcetniObdobiKDatu(polDokl.getDatVyst());

				// The first card with the same sklad and the accounting period valid on the item's
				// issue date is taken; if none matches, the result stays null.
				for (SkladKarta candidate : polDokl.getCenik().getSkladKarty()) {
					if (candidate.getSklad().equals(polDokl.getSklad())
							&& candidate.getUcetObdobi().equals(uo)) {
						skladKarta = candidate;
						break;
					}
				}
			} catch (WSDaoException e) {
				LOG.error("Could not find accounting period for date. Returning null.", e);
				// A failure to find the accounting period is logged and the method returns null,
				// so the location is not printed.
				return null;
			}
		}
        
		if (skladKarta != null) {
			// With a card found the result is at least an empty string. Room, rack and shelf each
			// add a localized label, ": ", the code and three spaces, for example "label: A1   ".
			result = "";
			if (skladKarta.getMistnost() != null) {
				result += bundle.getTitle(WSBundleConstants.GID_BEANS, "cz.talretro.vo.skl.SkladKarta", "mistnost", true) + ": ";
				result += skladKarta.getMistnost().getKod() + "   ";
			}

			if (skladKarta.getRegal() != null) {
				result += bundle.getTitle(WSBundleConstants.GID_BEANS, "cz.talretro.vo.skl.SkladKarta", "regal", true) + ": ";
				result += skladKarta.getRegal().getKod() + "   ";
			}

			if (skladKarta.getPolice() != null) {
				result += bundle.getTitle(WSBundleConstants.GID_BEANS, "cz.talretro.vo.skl.SkladKarta", "police", true) + ": ";
				result += skladKarta.getPolice().getKod() + "   ";
			}
		}
		return result;
	}

	@Override
	public boolean isPrijemAndVydejSupported() {
		// True only when the BL supports both receipts and issues.
		return dokladBL.isPrijemSupported() && dokladBL.isVydejSupported();
	}

	@Override
	public Boolean isTisknoutRekapitulaciDph(T d) throws WSDaoLocalizedException {
		boolean result = false;
		Calendar datum = d.getDatVyst();
		Adresar firma = d.getFirma();
		Stat statFirmy = d.getStat();
		// The VAT payer flag is taken from the settings valid on the issue date, not from the
		// current settings.
		UctoProject uctoProject = (UctoProject) getVoBL().getProject();
		Nastaveni nast = uctoProject.getNastaveni(datum);
		boolean platceDph = nast.isPlatceDph();
		Stat statDph = d.getStatDph();

		if (d instanceof DoklObch) {
			// For a DoklObch the doklad's own VAT state is replaced by the legislative state from
			// the settings.
			statDph = nast.getStatLegislativa();
		}

		// With an unknown state the firm is treated as an EU member; a ClenDph trade type then
		// overrides this: domestic or either EU type means true, any other type false.
		boolean statFirmyJeClenEu = true;
		if (statFirmy != null) {
			statFirmyJeClenEu = uctoProject.isStatClenEu(statFirmy, d);
		}

		ClenDph cd = d.getClenDph();
		if (cd != null && cd.getTypObchoduK() != null) {
			statFirmyJeClenEu = "typObchodu.tuzem".equals(cd.getTypObchoduK())
					|| "typObchodu.EUneplat".equals(cd.getTypObchoduK())
					|| "typObchodu.EUplatce".equals(cd.getTypObchoduK());
		}

		// Requires a VAT payer and a sum code other than SUM_BEZ_DPH, plus one of: no firm state,
		// the firm state equal to the VAT state, UZP tuzemsko, or an EU firm that is missing or
		// not a VAT payer. Triangular trade prints the recap regardless of all this.
		result = platceDph && 
				((statFirmy == null) || 
                  WSValidationUtil.equals(statFirmy, statDph) ||
                  d.isUzpTuzemsko() ||
                  (statFirmyJeClenEu && (firma == null || !firma.isPlatceDph()))) && 
		         !"SUM_BEZ_DPH".equals(getReportDescriptor().getSumKod());
		
		return  result || isTristannyObchod(d);
	}
	
	@Override
	public Boolean isTisknoutRekapitulaciDphCelkemBezZalohNew(T d) throws WSDaoLocalizedException{
		// With the old recap parameter the decision goes to the older method below; the new check
		// looks at getPolozkyProRekapitulaciDph instead of filtering storno and rateless items
		// here.
		if(isOldRekapitulaceDph()){
			return isTisknoutRekapitulaciDphCelkemBezZaloh(d);
		}
		
		if (!isTisknoutRekapitulaciDph(d)) {
			return false;
		}
		
		// The "without advances" totals are printed only when the recap itself is printed and at
		// least one advance or Zdd deduction item is present.
		for(PolDokl polDokl : d.getPolozkyProRekapitulaciDph()){
			if (("typPolozky.odpocetZalohy".equals(polDokl.getTypPolozkyK())) || ("typPolozky.odpocetZdd".equals(polDokl.getTypPolozkyK()))) {
				return true;
			}
		}
		return false;
	}

	@Override
	public Boolean isTisknoutRekapitulaciDphCelkemBezZaloh(T d) throws WSDaoLocalizedException {
		if (!isTisknoutRekapitulaciDph(d)) {
			return false;
		}
		// Storno items and items without a VAT rate are skipped, so only active, rated deduction
		// items trigger the totals.
		for (PolDokl polDokl : d.getPolozkyDokladu()) {
			if (polDokl.isStorno() || polDokl.getSazbaDph() == null) {
				continue;
			}
			if (("typPolozky.odpocetZalohy".equals(polDokl.getTypPolozkyK())) || ("typPolozky.odpocetZdd".equals(polDokl.getTypPolozkyK()))) {
				return true;
			}
		}
		return false;
	}

	@Override
	public Boolean isTisknoutDanOdvadiPrijemce(T d) {
		// The note is printed for reverse-charge doklady and for triangular trade.
		return d.isDphPrenDoklad() || isTristannyObchod(d);
	}
	
	private boolean isTristannyObchod(T d){
		// With no ClenDph the doklad is not triangular; otherwise both the plnění code and the
		// plnění type must match.
		if(d.getClenDph() == null){
			return false;
		}
		return "kodPlneni.tristran".equals(d
				.getClenDph().getKodPlneniK())
				&& "typPlneni.uskutecnena".equals(d.getClenDph()
						.getTypPlneniK());
	}

	@Override
	public Boolean isTisknoutDanPriPrijetiPlatby(T d) throws WSDaoLocalizedException {
		// Only a DoklFak from the FAV module with the special VAT regime flag set and not a
		// prodejka qualifies; every other doklad gives false.
		return ("FAV".equals(d.getModul())) && ((d instanceof DoklFak))
				&& ((DoklFak) d).isOsobUpravaDph() && !((DoklFak) d).isProdejka();
	}

	@Override
	public boolean isTisknoutDICStrediska(Calendar datVyst, Stredisko stredisko)throws WSDaoException {
		// The result is false unless the project uses Slovak legislation, a date is given, and the
		// středisko has a state with a non-blank MOSS VAT ID that differs from the legislative
		// state on that date.
		if (datVyst == null) {
			return false;
		}

		UctoProject up = (UctoProject) getVoBL().getProject();
		if (!up.isSlovenskaLegislativa()) {
			return false;
		}

		if ((stredisko != null) && (stredisko.getStat() != null) && (!StringUtils.isBlank(stredisko.getStat().getVatIdMoss()))) {
			
			if (stredisko.getStat().equals(up.getStatLegislativa(datVyst))) {
				return false;
			}

			Nastaveni n = up.getNastaveni(datVyst);
			if (n == null) {
				return false;
			}
			// Even then it is true only when the project supports MOSS and the settings on that
			// date have MOSS switched on; missing settings give false.
			if (up.isMossSupported()) {
				if (n.isMoss()) {
					return true;
				}
			} 
		}

		return false;
	}
	
	public Nastaveni getNastaveniKDatu(Calendar datum) throws WSDaoException{
		// Wraps the business exception in a WSDaoException so that callers declaring only DAO
		// exceptions can use the settings.
		try {
			return (Nastaveni)getNastaveni(datum);
		} catch (WSBusinessException ex) {
			throw new WSDaoException(ex);
		}
	}
	
	/**
	 * Metoda vraci textovy podklad pro popisek formy uhrady dokladu.
	 * Pokud má výstup více forem úhrady, tak je vracen jejich seznam oddelený čárkou
	 * @param doklad uctovany doklad
	 * @param bundle bundle pro lokalizaci
	 */	
	@Override
	public String getFormaUhradyString(T doklad, WSBundle bundle)
			throws WSDaoException {
		String result = "";
		Locale loc = new Locale(bundle.getLocaleCode());
		// For the form with id 8013 the text is built from the doklad's list of payment forms,
		// localized and joined with ", ". This needs a DoklFakBLImpl; with any other BL the result
		// stays empty.
		if((dokladBL.getFormInfo() != null) && 
				(8013 == (dokladBL.getFormInfo()).getId())){
			if(dokladBL instanceof DoklFakBLImpl){
				DoklFakBLImpl doklFakBL = (DoklFakBLImpl)dokladBL;
				List<FormaUhrady> formy = doklFakBL.readFormyUhrady((DoklFak)doklad);
				if((formy != null && !formy.isEmpty())){
					String separator = "";
					for (FormaUhrady formaUhrady : formy) {
						result += separator + dokladBL.getProject().getLocalizedText(formaUhrady.getFormaUhradyCis().getNazvy(), loc);
						separator = ", ";
					}
				}
			}
		} else if (doklad instanceof DoklFak) {
			// For DoklFak, DoklInt and DoklObch the localized name of the linked payment-form
			// entry is preferred, falling back to the dial title of formaUhrK; with neither the
			// result is empty.
			DoklFak doklFak = (DoklFak) doklad;
			if(doklFak.getFormaUhradyCis() != null){
				result += dokladBL.getProject().getLocalizedText(doklFak.getFormaUhradyCis().getNazvy(), loc);
			} else if (doklFak.getFormaUhrK() != null){
				result += bundle.getTitle(WSBundleConstants.GID_DIALS, doklFak.getFormaUhrK(), true);
			}
			
		} else if (doklad instanceof DoklInt) {
			DoklInt doklInt = (DoklInt) doklad;
			if(doklInt.getFormaUhradyCis() != null){
				result += dokladBL.getProject().getLocalizedText(doklInt.getFormaUhradyCis().getNazvy(), loc);
			} else if (doklInt.getFormaUhrK() != null){
				result += bundle.getTitle(WSBundleConstants.GID_DIALS, doklInt.getFormaUhrK(), true);
			}
		} else if (doklad instanceof DoklObch) {
			DoklObch doklObch = (DoklObch) doklad;
			if(doklObch.getFormaUhradyCis() != null){
				result += dokladBL.getProject().getLocalizedText(doklObch.getFormaUhradyCis().getNazvy(), loc);
			} else if (doklObch.getFormaUhrK() != null){
				result += bundle.getTitle(WSBundleConstants.GID_DIALS, doklObch.getFormaUhrK(), true);
			}
		} else {
			// Any other doklad type is rejected with IllegalArgumentException rather than printing
			// an empty value.
			throw new IllegalArgumentException("Neimplementovano pro "
					+ doklad.getClass());
		}
		return result;
	}
	
	@Override
	public String getAdresa(T doklad, WSBundle bundle) {
		boolean postovniSupported = ((DokladBLImpl)dokladBL).isFirmaFaAdresaSupported();
		String res = "";
		Locale loc = new Locale(bundle.getLocaleCode());
		// The postal address is printed when it is marked as the same (shodná) or when the BL does
		// not support a separate billing address; otherwise the billing (fa) fields are used.
		if (doklad.isPostovniShodna() || !postovniSupported) {
			if (!WSValidationUtil.isEmpty(doklad.getNazFirmy())) {
				res += doklad.getNazFirmy() + "\n";
			}
			// The localized second firm name is computed once to test for emptiness and again to
			// append it, and it is added only when a firm is linked.
			if ((doklad.getFirma() != null)
					&& !WSValidationUtil.isEmpty(getVoBL().getProject()
							.getLocalizedText(new String[] {
									doklad.getFirma().getNazev2(),
									doklad.getFirma().getNazev2A(),
									doklad.getFirma().getNazev2B(),
									doklad.getFirma().getNazev2C() }, loc))) {
				res += getVoBL().getProject().getLocalizedText(
						new String[] { doklad.getFirma().getNazev2(),
								doklad.getFirma().getNazev2A(),
								doklad.getFirma().getNazev2B(),
								doklad.getFirma().getNazev2C() }, loc)
						+ "\n";
			}
			if (!WSValidationUtil.isEmpty(doklad.getUlice())) {
				res += doklad.getUlice();
			}
			// The street and the "PSC city" lines always end with a newline even when empty, e.g.
			// street "A 1", PSC "11000" and city "X" give "A 1\n11000 X\n" before the state name.
			res += "\n";
			if (!WSValidationUtil.isEmpty(doklad.getPsc())) {
				res += doklad.getPsc() + " ";
			}
			if (!WSValidationUtil.isEmpty(doklad.getMesto())) {
				res += doklad.getMesto();
			}
			res += "\n";
			if (doklad.getStat() != null) {
				// Any exception from the localized state text falls back to the state's own name
				// in the project's language type.
				try {
					res += getLocalizedText(doklad.getStat(), loc);
				} catch (Exception ex) {
					res += doklad.getStat().getNazev(
							getVoBL().getProject().getLangsType(), loc);
				}
			}
		} else {
			if (!WSValidationUtil.isEmpty(doklad.getFaNazev())) {
				res += doklad.getFaNazev() + "\n";
			}
			if (!WSValidationUtil.isEmpty(doklad.getFaUlice())) {
				res += doklad.getFaUlice();
			}
			res += "\n";
			if (!WSValidationUtil.isEmpty(doklad.getFaPsc())) {
				res += doklad.getFaPsc() + " ";
			}
			if (!WSValidationUtil.isEmpty(doklad.getFaMesto())) {
				res += doklad.getFaMesto();
			}
			res += "\n";
			if (doklad.getFaStat() != null) {
				try {
					res += getLocalizedText(doklad.getFaStat(), loc);
				} catch (Exception ex) {
					res += doklad.getFaStat()
							.getNazev(
									getVoBL().getProject().getLangsType(),
									loc);
				}
			}
		}
		
		return res;
	}

	@Override
	public boolean printQRCode(T doklad) {
		// Uses the legislative state as the default when choosing the QR state code.
		return printQRCode(doklad, true);
	}
	
	@Override
	public boolean printQRCode(T doklad, boolean statLegislativyAsDefault) {
		// Checks run in order: hidden by config, a sum code containing BEZ_QR, the bspBan property
		// being inactive, an unusable bank account, then the per-state limits; the first that
		// fails returns false.
		if (cfgBoolean(CFG_HIDE_QR_PAYMENT, false) && !isQRCodeDirectlySupported(doklad)) {
			return false;
		}
		if (getReportDescriptor().getSumKod() != null && getReportDescriptor().getSumKod().contains("BEZ_QR")) {
			return false;
		}
		if (!getVoBL().isActiveProperty("bspBan")) {
			return false;
		}
		// The state code and the QR amount are computed before the bank-account check, so both
		// calls run even for doklady that fail it.
		String stat = dokladBL.vyberKodStatQRCode(doklad, statLegislativyAsDefault);
		UctoProject uctoProject = (UctoProject) dokladBL.getProject();
		double castkaForQRCode = QRGenerator.getCastkaForQRCode(doklad, uctoProject);
		if (!isValidDokladForQR(doklad)) {
			return false;
		}
		// For CZ an absolute amount of 10,000,000 or more suppresses the code, e.g. −10,000,000 is
		// also refused.
		if ("CZ".equals(stat) && Math.abs(castkaForQRCode) >= 10_000_000) {
			return false;
		}
		// CH is decided only by isValidDokladForCHQR, without trying to build the payment string.
		if ("CH".equals(stat)) {
			return isValidDokladForCHQR(doklad, uctoProject, castkaForQRCode);
		}

		try {
			// For any other state the code is printed only if the BL actually produces a non-null
			// QR string; a business exception means no code.
			return dokladBL.getDokladQRCode(doklad, true) != null;
		} catch (WSBusinessException e) {
			return false;
		}
	}

	private boolean isValidDokladForCHQR(T doklad, UctoProject uctoProject, double castkaForQRCode) {
		// The lists are local streams because a Stream can be consumed only once, so each call
		// needs fresh ones.
		Stream<String> supportedCountries = Stream.of("CH", "LI");

		Stream<String> supportedCurrencies = Stream.of("EUR", "CHF");

		// The doklad's currency code is used, or the project's base currency when the doklad has
		// none.
		String mena = WSUtils.getKodOrDefault(doklad.getMena(), uctoProject.getKodZaklMeny());

		Optional<org.iban4j.Iban> iban = getIban(((DokladBLImpl) dokladBL).getBankAccountNoExc(doklad));
		// The absolute amount must be under 100,000,000, the currency EUR or CHF, and the IBAN
		// must parse and belong to CH or LI; the IBAN country is read only when the Optional is
		// present.
		return Math.abs(castkaForQRCode) < 100_000_000 &&
				supportedCurrencies.anyMatch(mena::equals) &&
				iban.isPresent() && supportedCountries.anyMatch(iban.get().getCountryCode().getAlpha2()::equals);
	}

	private boolean isValidDokladForQR(T doklad) {
		// A doklad with no bank account never gets a QR code. A blank IBAN is accepted, while a
		// non-blank one must pass WSFormatUtil.isValidIban.
		WSBankAccountable bankAccount = ((DokladBLImpl) dokladBL).getBankAccountNoExc(doklad);
		if (bankAccount == null) {
			return false;
		}
		return (StringUtils.isBlank(bankAccount.getIban()) ||
				WSFormatUtil.isValidIban(bankAccount.getIban()));
	}

	@Override
	public boolean isQRCodeDirectlySupported(T doklad) {
		// True when a QR state code exists without falling back to the legislative state.
		return dokladBL.vyberKodStatQRCode(doklad, false) != null;
	}

	private Optional<Iban> getIban(WSBankAccountable bankAccount) {
		// A missing account or IBAN gives an empty Optional. Whitespace is removed before parsing,
		// so an IBAN written in groups separated by spaces is read as one string.
		Optional<String> ibanStr = Optional.ofNullable(bankAccount)
				.map(WSBankAccountable::getIban)
				.map(WSStringUtils::deleteWhitespace);
		try {
			return ibanStr.map(Iban::valueOf);
		} catch (Iban4jException e) {
			// A value that iban4j rejects is logged as a warning with the raw string, and the
			// result is empty rather than an exception.
			LOG.warn("Invalid IBAN value: {}", ibanStr.orElse("(null)"), e);
		}
		return Optional.empty();
	}

	@Override
	public boolean printQRCodeBorder(T doklad) {
		// The border is printed only when the QR state code from the one-argument lookup is CZ.
		String stat = dokladBL.vyberKodStatQRCode(doklad);
		return "CZ".equals(stat);
	}

	@Override
	public Image createQRCode(T doklad) {
		LOG.debug("createQRCode(doklad={})", doklad);
        // A sum code containing BEZ_QR gives no image, the same rule as in printQRCode.
        if (getReportDescriptor().getSumKod() != null && getReportDescriptor().getSumKod().contains("BEZ_QR")) {
            return null;
        }
		try {
			// The QR content comes from the BL; blank content gives no image.
			String url = dokladBL.getDokladQRCode(doklad, true);
			if (StringUtils.isBlank(url)) {
				return null;
			}

			ByteArrayOutputStream out = new ByteArrayOutputStream();
			// The PNG is rendered into memory with size argument 300 and decoded into an AWT Image
			// for the report. Any failure is logged and yields null, so the report prints without
			// the image.
			new QRGenerator().generatePng(url, 300, out);

			return WSUIUtil.decodeImage(out.toByteArray());
		} catch (Exception ex) {
			LOG.error("Could not create the QR code.", ex);
			return null;
		}
	}


	@Override
	public Image createQRBill(T doklad) {

		// The bill image is produced only when printQRBill allows it; otherwise null is returned.
		if(printQRBill(doklad))
		{
			try {
				// Blank bill content gives null; rendering or decoding errors are logged and also
				// give null.
				String qrBillContents = dokladBL.getDokladQRBill(doklad);

				if (StringUtils.isBlank(qrBillContents)) {
					return null;
				}

				ByteArrayOutputStream out = new ByteArrayOutputStream();
				new QRGenerator().generatePngBill(qrBillContents, out);

				return WSUIUtil.decodeImage(out.toByteArray());
			} catch (Exception ex) {
				LOG.error("Could not create the QR bill.", ex);
				return null;
			}
		}
		else {
			return null;
		}
	}

	@Override
	public boolean printQRBill(T doklad) {
		// Same config-based hiding as in printQRCode.
		if (cfgBoolean(CFG_HIDE_QR_PAYMENT, false) && !isQRCodeDirectlySupported(doklad)) {
			return false;
		}
		Modul modul = new Modul(doklad.getModul());

		String stat = dokladBL.vyberKodStatQRCode(doklad, true);
		UctoProject uctoProject = ((UctoProject) dokladBL.getProject());
		// A QR bill needs Swiss legislation, a FAV module doklad and CH as the QR state code; the
		// amount, currency and IBAN rules are then those of isValidDokladForCHQR.
		boolean isPrintQRBill = uctoProject.isSvycarskaLegislativa() && modul.isFav();

		if(isPrintQRBill && "CH".equals(stat))
		{
			double castkaForQRCode = QRGenerator.getCastkaForQRCode(doklad, uctoProject);
			return isValidDokladForCHQR(doklad, uctoProject, castkaForQRCode);
		}
		return false;
	}

	@Override
	public String createIcDicVatIdString(T doklad, WSBundle bundle) {
		String ic = doklad.getIc();
		String dic = doklad.getDic();
		UctoProject up = (UctoProject) getVoBL().getProject();
		
		String vatId = null;
		// With multiple VAT registrations the doklad's VAT ID is used, falling back to the firm's;
		// otherwise it is shown only if the project supports VAT IDs at all.
		if(up.isViceRegistraciDphSupported()) {
			vatId = doklad.getVatId();
			if(WSValidationUtil.isBlank(vatId)) {
				vatId = (doklad.getFirma() != null) ? doklad.getFirma().getVatId() : vatId;
			}
		} else {
			vatId = (up.isVatIdSupported()) ? doklad.getVatId() : null;
		}

		String labelIc = null;
		String labelDic = null;
		String labelVatId = null;
		// Labels are looked up with getTitle(8, ...) first; on any exception all three are taken
		// from the bundle's GID_BEANS group.
		try {
			labelIc = getTitle(8, "global", "ic", true) + ": " + ic;
			labelDic = getTitle(8, "global", "dic", true) + ": " + dic;
			labelVatId = getTitle(8, "global", "vatId", true) + ": " + vatId;
		} catch (Exception ex) {
			labelIc = getBundle().getTitle(WSBundleConstants.GID_BEANS, "global", "ic", true) + ": " + ic;
			labelDic = getBundle().getTitle(WSBundleConstants.GID_BEANS, "global", "dic", true) + ": " + dic;
			labelVatId = getBundle().getTitle(WSBundleConstants.GID_BEANS, "global", "vatId", true) + ": " + vatId;
		}

		// Present parts are joined with ", ". With IČ and VAT ID but no DIČ, the separator comes
		// from the fifth line, giving "IČ label: x, VAT label: y"; with only a VAT ID the result
		// is just its label. All three give "ic, dic, vatId".
		String result = (!WSValidationUtil.isBlank(ic)) ? labelIc : "";
		result += (!WSValidationUtil.isBlank(ic) && !WSValidationUtil.isBlank(dic)) ? ", " : "";
		result += (!WSValidationUtil.isBlank(dic)) ? labelDic : "";
		result += (!WSValidationUtil.isBlank(dic) && !WSValidationUtil.isBlank(vatId)) ? ", " : "";
		result += (!WSValidationUtil.isBlank(ic) && WSValidationUtil.isBlank(dic) && !WSValidationUtil.isBlank(vatId)) ? ", " : "";
		result += (!WSValidationUtil.isBlank(vatId)) ? labelVatId : "";
		return result;
	}

	@Override
	public String createMistoUrceniAdresaString(T doklad) {

		String result = ""; 
		
		Modul modul = new Modul(doklad.getModul());
		Adresable adresa = null;
		// PPV, NAP and OBV modules print the delivery address (dodatNa); all other modules print
		// the place of destination (MistUrc).
		if (modul.isPpv() || modul.isNap() || modul.isObv()) {
			Adresar dodatNa = doklad.getDodatNa();
			if (dodatNa != null) {
				adresa = dodatNa;
				result =  result + ((!WSValidationUtil.isBlank(dodatNa.getNazev2()))? dodatNa.getNazev2()+"\n" : "");
			}
		} else {
			MistUrc mur = doklad.getMistUrc();
			if (mur != null) {
				adresa = mur;
				result = result + ((!WSValidationUtil.isBlank(mur.getNazev2()))? mur.getNazev2() + "\n" : "");
			}
		}
		
		// With no address found the result is an empty string. Otherwise blank lines are left out
		// except the city line, which always ends with a newline, and the state name uses the same
		// localization fallback as getAdresa.
		if(adresa != null) {
			result = result + ((!WSValidationUtil.isBlank(adresa.getUlice()))? adresa.getUlice() + "\n" : "");
			result = result + ((!WSValidationUtil.isBlank(adresa.getPsc()))? adresa.getPsc() + " " : "");
			result = result + ((!WSValidationUtil.isBlank(adresa.getMesto()))? adresa.getMesto() : "") + "\n";
			if(adresa.getStat() != null) {
				try {
					result = result + getLocalizedText(adresa.getStat(), new Locale(getBundle().getLocaleCode()));
				} catch (Exception ex) {
					result = result + adresa.getStat().getNazev(getVoBL().getProject().getLangsType(), new Locale(getBundle().getLocaleCode()));
				}
			}
		}
		return result;	
	}

	@Override
	public String getIcDph(Calendar datum, T doklad) throws WSBusinessException {
		UctoProject up = (UctoProject)getVoBL().getProject();
		Nastaveni nast = (Nastaveni) getNastaveni(datum);
		String icdph = null;
		// A null doklad is passed to the MOSS/OSS check as a null type.
		boolean isMossOrOss = TypUcOpBLImpl.isKodPlneniMossOrOss((doklad != null) ? doklad.getTypUcOp() : null);

		// With multiple registrations and no MOSS/OSS: if the doklad's VAT state matches the
		// legislative state, the settings' VAT ID is used; if that is empty and a VAT state
		// exists, the state's own VAT ID is used.
		if (doklad != null && nast != null && up.isViceRegistraciDphSupported() && !isMossOrOss) {
			//zjistime danovou uzemi...
			Stat statLegislativy = nast.getStatLegislativa();
			Stat statDph = doklad.getStatDph();

			if(Stat.equalsIgnoreVersion(statDph, statLegislativy)) {
				icdph = nast.getVatId();
			}
			if (statDph != null && WSValidationUtil.isEmpty(icdph)) {
				icdph = statDph.getVatId();
			}
		} else {
			// In every other case the settings' VAT ID is used, or an empty string when no
			// settings exist.
			icdph = ((nast != null ? nast.getVatId() : ""));
		}
		String icDphLabel = null;
		try {
			 icDphLabel = getTitle(8, "global", "vatId", true);
		} catch (Exception ex) {
			icDphLabel = getBundle().getTitle(WSBundleConstants.GID_BEANS, "global", "vatId", true);
		}
		// Returns "label: id", or an empty string when no ID was found, so callers can print it
		// unconditionally.
		return ((!WSValidationUtil.isEmpty(icdph))? icDphLabel + ": " + icdph : "");
	}

	@Override
	public boolean isShowFilter(WSReportDescriptor reportDescriptor) {
		// The filter is always hidden for the opisDokladu report; all other codes use the parent's
		// rule.
		if ("opisDokladu".equals(reportDescriptor.getReportCode())) {
			return false;
		} else {
			return super.isShowFilter(reportDescriptor);
		}
	}

	/**
	 * Maps a credit-note doklad to the doklad it credits, including null results, so a doklad with
	 * no link is not looked up again. It lives as long as this adapter and relies on Doklad
	 * equality.
	 */
	public Map<Doklad, Doklad> dobropisovaneDokladyCache = new HashMap<Doklad, Doklad>();

	@Override
	public Doklad findDobropisovanyDoklad(Doklad dobropis) throws WSDaoException {
		if (dobropis == null) {
			return null;
		}

		// containsKey is used rather than a null check on get so that cached null answers are
		// returned too.
		if (dobropisovaneDokladyCache.containsKey(dobropis)) {
			return dobropisovaneDokladyCache.get(dobropis);
		}

		Doklad dobropisovanyDoklad = null;
		VazbaDoklBLImpl vazbaBL = dokladBL.getVazbyDoklBL();
		// Only links of type hlavaDobropis are read. A link counts when the credit note is its B
		// side, and the A side is then loaded; if several links qualify, the last one wins.
		List<VazbaDokl> dobropisovaneDoklady = vazbaBL.findVazby(dobropis, new String[] {"typVazbyDokl.hlavaDobropis"});

		for (VazbaDokl vazbaDokl : dobropisovaneDoklady) {
			if (vazbaDokl.getIdTabB() == dobropis.getId()) { //vazba je prirazena k dobropisu
				dobropisovanyDoklad = (Doklad) dokladBL.findByPk(vazbaDokl.getIdTabA());
			}
		}

		dobropisovaneDokladyCache.put(dobropis, dobropisovanyDoklad);
		return dobropisovanyDoklad;
	}

	@Override
	public String getVatRateCodeForSimplifiedTaxDocument(String VATTypeK) {
		// Maps the four rate types to letters A to D for simplified tax documents; any other
		// value, including null, gives an empty string.
		if ("typSzbDph.dphOsv".equals(VATTypeK)) {
			return "A";
		} else if ("typSzbDph.dphSniz2".equals(VATTypeK)) {
			return "B";
		} else if ("typSzbDph.dphSniz".equals(VATTypeK)) {
			return "C";
		} else if ("typSzbDph.dphZakl".equals(VATTypeK)) {
			return "D";
		} else {
			return "";
		}
	}

	@Override
	public String getEttBpk(Doklad doklad) throws NoSuchAlgorithmException {
		// Returns the BKP stored on an EET-capable doklad, and null for any other doklad.
		String result = null;
		if (doklad instanceof WSEetable) {
			WSEetable eetDoklad = (WSEetable) doklad;
			result = eetDoklad.getEetBkp();
		}
		return result;
	}

	@Override
	public Boolean isPrintEetInfo(Doklad doklad) {
		Boolean result = Boolean.FALSE;
		if (doklad instanceof WSEetable) {
			WSEetable eetDoklad = (WSEetable) doklad;
			// EET information is printed only for the normal and the simplified EET types; non-EET
			// doklady give false.
			result = "eetTyp.anoBezny".equals(eetDoklad.getEetTypK()) ||
				"eetTyp.anoZjednoduseny".equals(eetDoklad.getEetTypK());
		}
		return result;
	}

	@Override
	public Boolean isPrintEetKody(Doklad doklad) {
		if(!isPrintEetInfo(doklad))
		{
			return Boolean.FALSE;
		}
		
		// The EET codes are printed with the EET information only when EetHelper.isEraEet20 is
		// false for the doklad.
		return !EetHelper.isEraEet20(doklad);
	}

	@Override
	public Boolean isTisknoutPok(Doklad doklad) throws WSDaoException {
		// Non-EET doklady give false. For EET doklady the flag is true when the codes are not
		// printed or when the doklad's PKP-print flag is off.
		if(!(doklad instanceof WSEetable))
		{
			return false;
		}
		
		return !isPrintEetKody(doklad)|| !((WSEetable)doklad).isEetTisknoutPkp();
	}

	/**
	 * Pokud je doklad připraven k odeslání do EET a EET kódy se netisknou, odešle jej
	 * (resp. doplní EET údaje) před tiskem.
	 *
	 * @return Datasource s dokladem pro subreporty
	 * @throws Exception
	 */
	@Override
	public WSBeanCollectionDataSource createDataSourceForEet(Doklad doklad)
			throws Exception {
		// Sending happens only when EET information is printed without the codes and the BL
		// considers the doklad ready for sending.
		if(isPrintEetInfo(doklad) && !isPrintEetKody(doklad))
		{
			DokladBLImpl dokBL = (DokladBLImpl)dokladBL;
			if(dokBL.isEetDokladReadyForSending(doklad))
			{
				WSEetable deet = ((WSEetable)doklad);
				String errMsg;
				if ("eetTyp.anoBezny".equals(deet.getEetTypK())) {
					OdeslaniEETHelper helper = new OdeslaniEETHelper(dokBL);
					// The normal type sends through the helper. The doklad is refreshed before the
					// error check so that it carries whatever the send stored, and any collected
					// error message then stops printing with a WSBusinessException.
					List<OdeslaniEETHelper.OdeslaniEETResult> results = helper.odeslatDokladEetForPrintUsage(doklad);

					errMsg = helper.collectErrors(results);

					dokBL.refresh(doklad);

					if (errMsg != null)
					{
						throw new WSBusinessException(errMsg);
					}
				}
				else if ("eetTyp.anoZjednoduseny".equals(deet.getEetTypK())) {

					// For the simplified type an existing PKP means the doklad is returned as it
					// is, with nothing sent.
					if (!WSValidationUtil.isBlank(deet.getEetPkp())) {
						return new WSBeanCollectionDataSource(Collections.singletonList(doklad));
					} else {

						// must send sales
						OdeslaniEETHelper odeslaniHelper = new OdeslaniEETHelper(dokBL);

                        // Without a PKP, the firm settings valid on the issue date, the EET
                        // certificate for the doklad's register unit and the DIČ chosen by the
                        // helper are gathered first.
                        NastaveniBLImpl nastaveniBL = ((NastaveniBLImpl)dokBL.getVoBL(UctoFormConstants.NASTAV_NASTAVENI_ID));
                        Nastaveni nastaveni = nastaveniBL.readNastaveniFirmy(doklad.getDatVyst());

                        OsCertBLImpl osCertBL = ((OsCertBLImpl)dokBL.getVoBL(1042));
                        CertificateHelper certHelper = osCertBL.vyberCertifikatEet(deet.getEetEvidJednotka());

                        StrediskoBLImpl stredBL = (StrediskoBLImpl)dokBL.getVoBL(UctoFormConstants.CIS_STR_ID);
                        String dic = odeslaniHelper.vyberEetDic(stredBL, doklad, nastaveni);

                        //nastaveni do EET vlastnosti
                        dokBL.pripravEetCastky(doklad, null, nastaveni);

                        // The EET amounts must be prepared on the doklad before finalizing,
                        // because finalizing works with the prepared values.
                        odeslaniHelper.finalizeDokladEet(dokBL, doklad, dic, certHelper, new EetHelper());

					}
				}
			}
		}
		
		// The data source always wraps this one doklad object, whether or not it was sent.
		return new WSBeanCollectionDataSource(Collections.singletonList(doklad));
	}

	/**
	 * Metoda vrací název státu (textovou podobu) firmy z nastavení pro daný doklad.
	 * @param doklad
	 * @param locale
	 */
	@Override
	public String getNazevStatuFirmyZNastaveni(T doklad, Locale locale) throws WSBusinessException, WSDaoException, JSONException {
		// Uses the settings valid on the doklad's issue date.
		Nastaveni nastaveni = (Nastaveni) getNastaveni(doklad.getDatVyst());

		Stat stat;
		// When the billing address is marked as the same, the main address state is used;
		// otherwise the billing address state. A missing state gives null.
		if (nastaveni.isFakturacniShodna()) {
			stat = nastaveni.getStat();
		} else {
			stat = nastaveni.getStatFakturacniAdresy();
		}

		String result = null;
		if (stat != null) {
			result = getLocalizedText(stat, locale);
		}

		return result;

	}

	/**
	 * Kontroluje, zda daný doklad je neúčetní záloha (zálohová faktura nebo proforma).
	 *
	 * @param doklad doklad k dané kontrole
	 * @return true, pokud se jedná o neúčetní zálohu.
	 */
	@Override
	public boolean isNeucetniZaloha(T doklad) {
		TypDokl typDokl = doklad.getTypDokl();
		// True only for a non-accounting document type whose type code is the advance invoice or
		// the proforma; the doklad must have a type.
		return !typDokl.isUcetni() && Arrays.asList(
				"typDokladu.zalohFaktura",
				"typDokladu.proforma"
		).contains(typDokl.getTypDoklK());
	}

	/**
	 * Kontroluje, zda nastavení a daný doklad umožní zobrazit řádky skonta.
	 *
	 * @param doklad doklad k dané kontrole.
	 * @return true, pokud budou dané řádky vytisknuty.
	 */
	@Override
	public boolean showSkonto(T doklad) {
		DokladBLImpl dokladBL = (DokladBLImpl) getVoBL();

		// Skonto is shown only when the project supports it, the doklad is Skontable and at least
		// one item allows it; an empty item list therefore gives false.
		if (!dokladBL.getProject().isSkontoSupported() ||
				!(doklad instanceof Skontable) ||
				doklad.getPolozkyDokladu().stream().noneMatch(PolDokl::isSkontoApplicable)) {
			return false;
		}

		BigDecimal skontoSleva = dokladBL.getSkontoSlevaProcento(doklad);
		// A zero discount percentage also hides the skonto lines.
		return skontoSleva.doubleValue() != 0;
	}

	/**
	 * Vrací pro daný doklad text skonta vyplněný daty.
	 *
	 * @param doklad doklad ze kterého se vyplní
	 * @param locale locale pro formátování dat
	 * @return text skonta, případně prázdný řetězec
	 * @throws WSBusinessException
	 * @throws JSONException
	 */
	@Override
	public String getSkontoString(T doklad, Locale locale) throws WSBusinessException, JSONException {
		// Returns an empty string whenever showSkonto is false, so the template can always print
		// the value.
		if (!showSkonto(doklad)) {
			return "";
		}

		DokladBLImpl dokladBL = (DokladBLImpl) getVoBL();

		BigDecimal skontoSleva = dokladBL.getSkontoSlevaProcento(doklad);

		String skontoDatumString;
		// The skonto date text is a formatted date for DoklFak and "<days> <days title>" for
		// DoklObch; any other Skontable type gives an empty string.
		if (doklad instanceof DoklFak) {
			DoklFak doklFak = ((DoklFak)doklad);
			skontoDatumString = WSFormatUtil.formatToShortDate(doklFak.getSkontoDatum(), locale);
		} else if (doklad instanceof DoklObch) {
			DoklObch doklObch = ((DoklObch)doklad);
			skontoDatumString = doklObch.getSkonto().getPocetDni() + " " + getTitle("days");
		} else {
			return "";
		}

		String splatnostDatumString = doklad.getDatSplat() == null ? "" :
				WSFormatUtil.formatToShortDate(doklad.getDatSplat(), locale);

		double sumCelkem;
		double sumCelkemSkonto;
		UctoProject project = (UctoProject) getVoBL().getProject();
		// For a foreign currency both the full and the skonto totals are taken in that currency;
		// otherwise in base currency.
		if (project.isCiziMena(doklad.getMena())) {
			sumCelkem = doklad.getSumCelkemMen();
			sumCelkemSkonto = dokladBL.calculateSumCelkemSkontoMen(doklad);
		} else {
			sumCelkem = doklad.getSumCelkem();
			sumCelkemSkonto = dokladBL.calculateSumCelkemSkonto(doklad);
		}

		// Both totals are rounded to 2 decimals before formatting, so the printed amounts match
		// each other.
		sumCelkem = WSMath.round(sumCelkem, 2);
		sumCelkemSkonto = WSMath.round(sumCelkemSkonto, 2);

		String sumCelkemSkontoString = WSFormatUtil.formatCurrency(getBundle().getLocaleCode(), sumCelkemSkonto, false);
		String sumCelkemString = WSFormatUtil.formatCurrency(getBundle().getLocaleCode(), sumCelkem, false);
		Mena mena = doklad.getMena();
		// The currency code is appended to both amounts only when the doklad has a Mena.
		if (mena != null) {
			String menaString = " " + mena.getKod();
			sumCelkemSkontoString += menaString;
			sumCelkemString += menaString;
		}

		// The localized skonto template receives, in order, the skonto date or days, the
		// percentage with up to 2 decimals and " %", the skonto total, the due date (empty if
		// missing) and the full total.
		return getTitle("skonto", skontoDatumString,
				WSFormatUtil.format(skontoSleva.doubleValue(), 0, 2) + " %",
				sumCelkemSkontoString,
				splatnostDatumString,
				sumCelkemString);
	}

	@Override
	protected String getNazevFirmy(FaAdresable faAdresable) {
		// Any FaAdresable passed in must be a Doklad, because it is cast without a check. The
		// postal name is used when the addresses are shodná, otherwise the billing name.
		Doklad doklad = (Doklad) faAdresable;
		return doklad.isPostovniShodna() ? doklad.getNazFirmy() : doklad.getFaNazev();
	}

}

/*
 * Turns action elements from an imported document's XML into deferred Action objects bound to one
 * document. Each public method checks availability, unmarshals with JAXB and validates the input,
 * throwing WSBusinessException or WSValidationException before any Action is returned. The lambda
 * does the real work only when performed. koriguj and zaokrouhli share korekceCastek and differ
 * only in the correction type and the bound class. rozuctujDoklad builds RadekRozuctovani rows and
 * hands them to RozuctovaniDokladuHelper. voBl() from XmlActionsBase is cast to DokladBLImpl, so
 * it must be one.
 */
package cz.talretro.service.importer.actions;

import cz.talretro.api.actions.Action;
import cz.talretro.exportimport.XmlImporter;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSLocalizedBL;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.dok.impl.DokladBLImpl;
import cz.talretro.service.dok.impl.KorekceCastekHelper;
import cz.talretro.service.dok.impl.PolDoklBLImpl;
import cz.talretro.service.dok.impl.RozuctovaniDokladuHelper;
import cz.talretro.service.util.CastkyUtil;
import cz.talretro.util.WSMath;
import cz.talretro.util.WSStringUtils;
import cz.talretro.util.WSXMLLoader;
import cz.talretro.vo.dok.Doklad;

import java.util.ArrayList;
import java.util.Collection;

import javax.xml.bind.JAXBException;

import org.w3c.dom.Element;

public class DokladXmlHelper<T extends Doklad> extends XmlActionsBase<T> {

	/**
	 * The returned lambdas capture this reference, so they act on whatever state the document has
	 * when they run.
	 */
	private final T doklad;

	public DokladXmlHelper(XmlImporter<T> xmlImporter, T doklad) {
		super(xmlImporter);
		this.doklad = doklad;
	}

	public Action koriguj(final Element korigujXml) throws WSBusinessException {
		return korekceCastek(korigujXml, KorekceCastekHelper.TypKorekce.TuzCastkyDokladu, Koriguj.class);
	}

	public Action zaokrouhli(final Element zaokrouhliXml) throws WSBusinessException {
		return korekceCastek(zaokrouhliXml, KorekceCastekHelper.TypKorekce.CastkyVMeneDokladu, Zaokrouhli.class);
	}

	private <K extends Koriguj> Action korekceCastek(Element xml, KorekceCastekHelper.TypKorekce typ, Class<K> trida)
			throws WSBusinessException {
		// Runs before parsing, so a document that cannot be corrected is rejected even when its
		// XML is malformed.
		KorekceCastekHelper.checkKorekceCastekAvailability(voBl(), doklad);

		K korekce;
		try {
			korekce = WSXMLLoader.unmarshal(xml, trida);
		} catch (JAXBException e) {
			throw new WSBusinessException(e.getMessage(), e);
		}

		// Sums are checked now, so inconsistent amounts fail at import time rather than when the
		// Action is performed.
		validate(korekce.getPozadovaneCeny());

		// Each run builds a fresh CastkyUtil and helper; the requested amounts are loaded and VAT
		// recalculated from them before zaokrouhli runs.
		return () -> {
			final CastkyUtil castkyCelkemUtil = new CastkyUtil();
			final KorekceCastekHelper<T> helper = new KorekceCastekHelper<>(castkyCelkemUtil, typ);

			helper.setDokladBL((DokladBLImpl) voBl());
			helper.setDoklad(doklad);
			castkyCelkemUtil.setCastky(korekce.getPozadovaneCeny());
			castkyCelkemUtil.refreshDphCalcByCastky();
			helper.zaokrouhli();
		};
	}

	/**
	 * The three rate groups are checked in order and the first mismatch throws. The first string
	 * names the rate for the message, and the second ends the error path.
	 */
	private void validate(CastkyUtil.Castky ceny) throws WSBusinessException {
		checkSoucet(ceny.getZklZakl(), ceny.getDphZakl(), ceny.getCelkZakl(), "typSzbDph.dphZakl", "celkZakl");
		checkSoucet(ceny.getZklSniz(), ceny.getDphSniz(), ceny.getCelkSniz(), "typSzbDph.dphSniz", "celkSniz");
		checkSoucet(ceny.getZklSniz2(), ceny.getDphSniz2(), ceny.getCelkSniz2(), "typSzbDph.dphSniz2", "celkSniz2");
	}

	private void checkSoucet(double zkl, double dph, double celk, String typSzbDph, String propName)
			throws WSBusinessException {
		// Example: zkl 100.00, dph 21.00 and celk 121.00 passes. With celk 120.99 the check throws
		// with the path zaokrouhli.pozadovaneCeny.celkZakl, and the path starts with zaokrouhli
		// also when called from koriguj.
		if (WSMath.ne(WSMath.sum(new Double[] { Double.valueOf(zkl), Double.valueOf(dph) }), WSMath.bd(celk))) {
			String msg = voBl().getMessage("dokladKorekceCastekChybaSouctu",
					"Součet částek v sazbě '%p' nesouhlasí.", new Object[] { voBl().getDialText(typSzbDph) });
			String path = String.join(".", "zaokrouhli", "pozadovaneCeny", propName);
			throw new WSValidationException(path, msg);
		}
	}

	public Action rozuctujDoklad(Element rozuctujXml) throws WSBusinessException {
		final DokladBLImpl<T> dokladBL = (DokladBLImpl<T>) voBl();

		// Support is checked before the XML is parsed.
		validateSupport(dokladBL);

		RozuctujDoklad rozuctuj;
		try {
			rozuctuj = WSXMLLoader.unmarshal(rozuctujXml, RozuctujDoklad.class);
		} catch (JAXBException e) {
			throw new WSBusinessException(e.getMessage(), e);
		}

		// One item BL serves every row and the helper built in the Action.
		final PolDoklBLImpl polDoklBL = (PolDoklBLImpl) dokladBL.getPolDoklBL(doklad);
		Collection<iRozuctovani> radkyRozuctovani = new ArrayList<>();
		// Evaluated once, because the payer status belongs to the document, not to a row.
		boolean platceDph = dokladBL.isPlatceDph(doklad);
		for (RozuctujDoklad.Radek radek : rozuctuj.getRadkyRozuctovani()) {
			// The first row with VAT data on a non-payer document aborts the whole action, so no
			// Action is returned.
			validateDph(radek, platceDph, dokladBL);

			RadekRozuctovani rr = new RadekRozuctovani(radek, polDoklBL);
			radkyRozuctovani.add(rr);
		}

		return () -> {
			final RozuctovaniDokladuHelper<T> helper = new RozuctovaniDokladuHelper<>(dokladBL, polDoklBL);
			helper.checkDataAndPersistChanges(doklad, radkyRozuctovani);
		};
	}

	private void validateSupport(DokladBLImpl<T> dokladBL) throws WSBusinessException {
		if (!dokladBL.isRozuctovaniDokladuActionSupported()) {
			String message = dokladBL.getMessage("dokladRozuctovani.nepodporovano",
					"Funkce rozúčtování dokladu zde není dostupná.");
			throw new WSBusinessException(message);
		}

		RozuctovaniDokladuHelper.isRozuctovaniDokladuSupported(dokladBL, doklad);
	}

	private void validateDph(RozuctujDoklad.Radek radek, boolean platceDph, WSLocalizedBL msgBL)
			throws WSBusinessException {
		// Any one of the three counts as filled: for example sumDph 0 with a non-empty dphMdUcet
		// is filled. A negative sumDph with both account fields empty is not.
		boolean filledDph = radek.getSumDph() > 0.0 || !WSStringUtils.isEmpty(radek.getDphMdUcet())
				|| !WSStringUtils.isEmpty(radek.getDphDalUcet());

		if (filledDph && !platceDph) {
			String message = msgBL.getMessage("dokladRozuctovani.neplatceDph",
					"Pro doklad %p nejste plátcem DPH, nelze zadat 'Má dáti DPH', 'Dal DPH', ani 'DPH'.",
					new Object[] { doklad });
			throw new WSBusinessException(message);
		}
	}
}

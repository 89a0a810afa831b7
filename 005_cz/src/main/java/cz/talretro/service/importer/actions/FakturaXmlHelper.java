/*
 * Handles two action elements on a DoklFak import. fakturuj finds the DoklSklad named by
 * skladovyDokl, fills this faktura from it via fakturujIntoExistingDokl, and defers saving to the
 * returned Action, which runs inside DoWithFlushMode.onWrite. vytvorZUhrazenychZaloh builds the
 * invoice from advances found through a paying document, saves everything at once and returns
 * Action.EMPTY. Both wrap JAXB failures as WSBusinessException and look up documents by string id
 * with FindObjectLikeImport, which throws when nothing matches.
 */
package cz.talretro.service.importer.actions;

import cz.talretro.api.EvidenceType;
import cz.talretro.api.actions.Action;
import cz.talretro.exportimport.XmlImporter;
import cz.talretro.service.EvidenceTypeMapping;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSLocalizedBL;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.dok.impl.DoklFakBLImpl;
import cz.talretro.service.dok.impl.DoklIntBLImpl;
import cz.talretro.service.dok.impl.DoklSkladBLImpl;
import cz.talretro.service.dok.impl.ParovaniInfo;
import cz.talretro.service.dok.impl.PolFakBLImpl;
import cz.talretro.service.dok.impl.parovani.FakturujZObchodu;
import cz.talretro.service.dok.impl.parovani.OdpocetZalohKrHelper;
import cz.talretro.service.dok.impl.parovani.ParovaniPolozekSklHelper;
import cz.talretro.service.dok.impl.parovani.ParovaniZalohHelper;
import cz.talretro.service.dok.impl.parovani.PolozkaOdpoctu;
import cz.talretro.service.importer.DoWithFlushMode;
import cz.talretro.util.WSStringUtils;
import cz.talretro.util.WSXMLLoader;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.dok.DoklInt;
import cz.talretro.vo.dok.DoklObch;
import cz.talretro.vo.dok.DoklSklad;
import cz.talretro.vo.dok.DokladGen;
import cz.talretro.vo.dok.PolFak;
import cz.talretro.vo.ucto.Mena;

import java.util.Calendar;
import java.util.List;
import java.util.stream.Stream;

import javax.xml.bind.JAXBException;

import org.w3c.dom.Element;

public class FakturaXmlHelper extends XmlActionsBase<DoklFak> {

	private final DoklFak faktura;

	public FakturaXmlHelper(XmlImporter<DoklFak> xmlImporter, DoklFak faktura) {
		super(xmlImporter);
		this.faktura = faktura;
	}

	public Action fakturuj(final Element fakturujXml) throws WSBusinessException {
		Fakturuj fakturuj;
		try {
			fakturuj = WSXMLLoader.unmarshal(fakturujXml, Fakturuj.class);
		} catch (JAXBException e) {
			throw new WSBusinessException(e.getMessage(), e);
		}
		// voBl() must be a DoklFakBLImpl, and the form id SKL_AKT_ID must resolve to a
		// DoklSkladBLImpl, or the casts fail.
		final DoklFakBLImpl doklFakBL = (DoklFakBLImpl) voBl();
		final DoklSkladBLImpl doklSkladBL = (DoklSkladBLImpl) doklFakBL.getVoBL(UctoFormConstants.SKL_AKT_ID);

		// najde skladovy doklad - tento dokl se pak fakturuje
		final DoklSklad newDoklad = new FindObjectLikeImport<DoklSklad>(doklSkladBL)
				.withIdParamName(Fakturuj.SKLADOVY_DOKL).throwExceptionIfNotFound()
				.forString(fakturuj.getSkladovyDoklad());

		// prenestSlevu ignores the documents and returns the flag from the XML, which is FALSE
		// when the element is absent.
		final FakturujZObchodu zObchodu = new FakturujZObchodu(false) {

			@Override
			public boolean prenestSlevu(DokladGen fromDokl, DoklObch toDokl, WSLocalizedBL<?> msgBL) {
				return fakturuj.getPrenestSlevu();
			}
		};
		// The due date already on the invoice is put back after the matching and takes precedence
		// over any value set there. When it is null, the matching's value stays.
		final Calendar datSplat = faktura.getDatSplat();
		final ParovaniPolozekSklHelper parovaniPolozekSklHelper = new ParovaniPolozekSklHelper(doklSkladBL);
		final ParovaniInfo info = parovaniPolozekSklHelper.fakturujIntoExistingDokl(doklSkladBL, doklFakBL, newDoklad,
				faktura, zObchodu);

		if (datSplat != null) {
			faktura.setDatSplat(datSplat);
		}

		// Only the save is deferred; it uses the ParovaniInfo computed above. The cast picks the
		// Callback overload of onWrite.
		return () -> DoWithFlushMode.onWrite(doklSkladBL,
				(DoWithFlushMode.Callback) () -> doklFakBL.createVoAndParujDoklSklad(faktura, info));
	}

	public Action vytvorZUhrazenychZaloh(final Element zeZalohXml) throws WSBusinessException {
		// Only a new, transient invoice is accepted, and the message names this action.
		if (!faktura.isTransient()) {
			String error = voBl().getMessage("akceJenProNoveDoklady",
					"Akce \"%p\" není povolena na existujících dokladech.", new Object[] { "vytvorZUhrazenychZaloh" });

			throw new WSBusinessException(error);
		}

		VytvorZUhrazenychZaloh zeZaloh;
		try {
			zeZaloh = WSXMLLoader.unmarshal(zeZalohXml, VytvorZUhrazenychZaloh.class);
		} catch (JAXBException e) {
			throw new WSBusinessException(e.getMessage(), e);
		}

		final DoklFakBLImpl doklFakBL = (DoklFakBLImpl) voBl();
		// A missing typDokl is reported on the typDokl path before any lookups happen.
		if (faktura.getTypDokl() == null) {
			throw new WSValidationException("typDokl",
					voBl().getMessage("validace.notNull", "Pole '%p' musí být vyplněno.",
							new Object[] { doklFakBL.getPropertyTitle("typDokl") }));
		}

		// uhrazujiciEvidence must equal the path of one of these three types. Any other value,
		// including null, throws with all three listed and joined by ", ".
		EvidenceType[] supported = new EvidenceType[] {EvidenceType.BANKA, EvidenceType.POKLADNI_POHYB,
				EvidenceType.VZAJEMNY_ZAPOCET };
		String propertyName = "vytvorZUhrazenychZaloh.uhrazujiciEvidence";
		if (Stream.of(supported).noneMatch(s -> s.getPath().equals(zeZaloh.getUhrazujiciEvidence()))) {
			throw new WSValidationException(propertyName,
					doklFakBL.getMessage("akceEvidenceList", "Akce je dostupná pro evidence: %p",
							new Object[] { WSStringUtils.join(supported, ", ") }));
		}

		// uhrazujici doklad
		int uhrazujiciFormId = EvidenceTypeMapping.getMasterFormIdForTagName(zeZaloh.getUhrazujiciEvidence());
		// The tag name is mapped to its master form id, and the BL for that form must be a
		// DoklIntBLImpl.
		DoklIntBLImpl uhrazujiciBL = (DoklIntBLImpl) doklFakBL.getVoBL(uhrazujiciFormId);
		DoklInt uhrazujiciDoklad = new FindObjectLikeImport<DoklInt>(uhrazujiciBL)
				.withIdParamName("uhrazujiciDokl").throwExceptionIfNotFound().forString(zeZaloh
						.getUhrazujiciDoklad());

		ParovaniZalohHelper pzh = uhrazujiciBL.getParovaniZaloh();

		List<DoklFak> zalohy = pzh.findZalohyProFakturu(uhrazujiciDoklad);
		// The currency is derived from the advances found and the paying document together.
		Mena mena = pzh.getMena(zalohy, uhrazujiciDoklad);
		// zalohy s vyrobnimi cisly nejsou podporovany
		ParovaniZalohHelper.DoplneniVyrobnichCisel dvc = dokl -> {
			PolFakBLImpl polFakBL = (PolFakBLImpl) doklFakBL.getPolDoklBL();
			for (PolFak pol : dokl.getPolozkyFaktury()) {
				if (polFakBL.isVyrCislaNeeded(pol)) {
					throw new WSBusinessException(
							polFakBL.getMessage("unsupportedVyrCis", "Zálohy s výrobními čísly zde zatím nejsou v podporovány."));
				}
			}
			return true;
		};

		ParovaniZalohHelper.FakturaZeZaloh fZZ = pzh.vytvorFakturu(doklFakBL, faktura, zalohy, mena, dvc);

		// Unlike fakturuj, the invoice and its deduction links are saved here and not in the
		// returned Action.
		doklFakBL.createDokladAndCreateVazbyOdpocet(fZZ.vytvorenaFaktura, fZZ.vazbyOdpoctuFaktury);

		// kurzove rozdily, pokud se aplikuji
		OdpocetZalohKrHelper helper = new OdpocetZalohKrHelper(doklFakBL);
		// Every deduction item is offered to the helper with the created invoice, the deducted
		// advance and its item; the helper decides whether anything is created.
		for (PolozkaOdpoctu odpPol : fZZ.polozkyOdpoctuVsechny) {
			helper.createZddKurzRozdilIfNeeded(fZZ.vytvorenaFaktura, odpPol.getOdecitanaZaloha(),
					odpPol.getOdecitanaPol(), odpPol.getPolOdpocet());
		}

		// Nothing is left to do when the Action is performed, because all work is done above.
		return Action.EMPTY;
	}

}

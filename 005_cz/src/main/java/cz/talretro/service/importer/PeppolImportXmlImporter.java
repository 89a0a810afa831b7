/*
 * Imports a Peppol import record from XML and turns its UBL invoice into an invoice document. The
 * UBL comes from the request's ubl element or, when idZdrojUbl is given, is downloaded.
 * beforeParse resolves and downloads the UBL and moves the import context to its accounting date.
 * importString then substitutes the downloaded data and reparses the UBL whenever its text
 * changes. createAction validates the header, converts the UBL to XML and imports it nested,
 * returning an action that calls potvrdPoCommitu once an invoice was created from downloaded data.
 */
package cz.talretro.service.importer;

import cz.talretro.api.EvidenceType;
import cz.talretro.api.actions.Action;
import cz.talretro.config.WSValSetting;
import cz.talretro.exportimport.ImportContext;
import cz.talretro.exportimport.XmlReadValue;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.dok.impl.DoklFakBLImpl;
import cz.talretro.service.impl.ImportSaver;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.service.importer.actions.FindObjectInImporter;
import cz.talretro.service.peppol.PeppolImportException;
import cz.talretro.service.peppol.PeppolImporter;
import cz.talretro.service.peppol.UblDokument;
import cz.talretro.service.ucto.peppol.impl.PeppolImportBLImpl;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.util.WSXMLLoader;
import cz.talretro.util.WSXMLUncorrectException;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.ucto.peppol.PeppolImport;

import java.io.IOException;
import java.io.InputStream;
import java.util.Base64;
import java.util.Calendar;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class PeppolImportXmlImporter extends SluzbaXmlImporter<PeppolImport> {

	/**
	 * No-op action returned when there is no UBL, or when no downloaded invoice needs confirming.
	 */
	private static final Action ZADNA_AKCE = () -> {};

	/**
	 * ublBase64 and ubl form a one-entry cache used by ubl(): ublBase64 is the key and ubl the
	 * decoded document.
	 */
	private String ublBase64;
	private UblDokument ubl;
	/**
	 * Normalised download id, or null when nothing was downloaded; createAction also uses it to
	 * decide whether to return the confirmation action.
	 */
	private String idStazenehoUbl;
	private String stazeneUbl;

	public PeppolImportXmlImporter(WSValueObjectBLImpl logika,
						ImportContext ctx) throws WSBusinessException {
		super(logika, ctx);
	}

	@Override
	protected void beforeParse(Element voElem, PeppolImport valueObject)
			throws WSBusinessException {

		super.beforeParse(voElem, valueObject);

		// This must run before properties are imported, because importString reads stazeneUbl.
		this.idStazenehoUbl = idKeStazeni(voElem);
		this.stazeneUbl = idStazenehoUbl == null ? null : stahniUbl(idStazenehoUbl);

		// Downloaded data take precedence over the request's ubl element; if no date can be read,
		// the context date stays as it was.
		Calendar datum = datumProUcetniObdobi(stazeneUbl != null ? stazeneUbl
											: XmlReadValue.stringElem(voElem, PeppolImport.class, "ubl"));
		if (datum != null) {
			ctx.changeDate(datum);
		}
	}

	@Override
	public void modifyImportedPropertiesList(List<String> result) {
		super.modifyImportedPropertiesList(result);
		result.removeAll(PeppolImportBLImpl.READ_ONLY_PROPERTIES);
		// Moving ubl and idZdrojUbl to the front makes parseUbl fill typDokl and the other listed
		// properties before they are imported from the request.
		putOnBeginIfExists(result, "ubl", "idZdrojUbl", "typDokl", "typUcOp",
				"sklad", "datVyst", "kontrolaDuplicity", "zalozFirmu", "zalozBankSpoj");
	}

	@Override
	public String importString(PeppolImport peppolImport, String propertyName, String propertyValue, WSValSetting valSetting, Element voElem)
			throws WSBusinessException {

		// The UBL is captured before the import so it is reparsed only if its text actually
		// changed; importing idZdrojUbl after ubl with the same downloaded content parses it once.
		String puvodniUbl = peppolImport.getUbl();
		String value = super.importString(peppolImport, propertyName, propertyValue, valSetting, voElem);

		// (dry-run) import z URL: použij stažená data jako by byla poslaná mezi daty jako požadavek z klienta
		if ("ubl".equals(propertyName) || "idZdrojUbl".equals(propertyName)) {
			// Downloaded content replaces whatever UBL the request sent.
			if (stazeneUbl != null) {
				peppolImport.setUbl(stazeneUbl);
			}
			if (!Objects.equals(puvodniUbl, peppolImport.getUbl())) {
				parseUbl(peppolImport);
			}
		}

		return value;
	}

	@Override
	protected WSValueObject importValueObject(PeppolImport peppolImport, String propertyName, WSValueObject subVo, Element voElem)
			throws WSBusinessException {
		WSValueObject result = super.importValueObject(peppolImport, propertyName, subVo, voElem);
		// The accounting operation type depends on typDokl, so it is refreshed after typDokl is
		// set.
		if ("typDokl".equals(propertyName)) {
			peppolImportBL().refreshTypUcOp(peppolImport);
		}
		return result;
	}

	/**
	 * Načte UBL, naplní z něj atributy importu, odvodí typ dokladu a typ účetní operace
	 * a přidá varování při nesouladu částky k úhradě nebo odběratele.
	 */
	private void parseUbl(PeppolImport peppolImport) throws WSBusinessException {
		// A blank UBL leaves the record untouched and raises no error.
		if (WSValidationUtil.isBlank(peppolImport.getUbl())) {
			return;
		}

		PeppolImporter peppolImporter = new PeppolImporter(doklFakBL());
		try {
			UblDokument ublDokument = ubl(peppolImport.getUbl());
			peppolImporter.naplnZUbl(peppolImport, ublDokument);
			// The document type is derived from the UBL's typDoklK, and typUcOp is refreshed
			// because it depends on it.
			peppolImport.setTypDokl(peppolImportBL().odvodTypDokl(peppolImport.getTypDoklK()));
			peppolImportBL().refreshTypUcOp(peppolImport);
			// Amount and customer mismatches only become warnings on "ubl"; the import continues.
			peppolImporter.nesouladCastkyKUhrade(ublDokument)
					.ifPresent(warning -> addWarning(peppolImport, "ubl", warning));
			peppolImporter.nesouladOdberatele(ublDokument, doklFakBL().getNastaveni(peppolImport.getDatUcto()))
					.ifPresent(warning -> addWarning(peppolImport, "ubl", warning));
		} catch (PeppolImportException e) {
			// Parsing failures surface as a validation error on the ubl property.
			throw new WSValidationException("ubl", e.getMessage(), e);
		}
	}

	@Override
	protected Action createAction(Element voElem, PeppolImport peppolImport) throws WSBusinessException {
		// Header validation runs even without a UBL, with a null document.
		UblDokument ublDokument = WSValidationUtil.isBlank(peppolImport.getUbl()) ? null
																				  : ubl(peppolImport.getUbl());
		// atributy hlavičky
		peppolImportBL().validate(peppolImport, ublDokument);

		if (ublDokument == null) {
			return ZADNA_AKCE;
		}

		// The resolver lets the converter find, by external id, an invoice already queued in this
		// import but not yet saved.
		PeppolImporter peppolImporter = new PeppolImporter(doklFakBL(), extId -> neulozenaFaktura(extId));
		try {
			DoklFak faktura = importujFakturu(peppolImporter, ublDokument, peppolImport);
			// Confirmation is deferred to after commit and happens only for downloaded UBL that
			// produced a new invoice.
			if (faktura != null && idStazenehoUbl != null) {
				return potvrzeniPoCommitu(idStazenehoUbl, faktura);
			}
		} catch (PeppolImportException e) {
			throw new WSValidationException("ubl", e.getMessage(), e);
		}

		return ZADNA_AKCE;
	}

	private DoklFak importujFakturu(PeppolImporter peppolImporter, UblDokument ublDokument, PeppolImport peppolImport) throws WSBusinessException {
		/*
		 Faktura se ukládá importem XML vzniklého konverzí UBL; vrací se první nově
		 importovaná faktura.
		 */
		Element talretro;
		// Identity snapshot of items queued before the nested import; afterwards the first DoklFak
		// not in it is taken as the new invoice, and identity counts an equal but distinct item as
		// new.
		Set<ImportSaver.ItemForPersister<? extends WSValueObject>> drivePolozky = Collections.newSetFromMap(new IdentityHashMap<>());
		drivePolozky.addAll(ctx.data().voList());
		String source = getSource();
		// The source is "peppol" only during the nested import and is restored in finally, even on
		// failure.
		setSource("peppol");
		try {
			// The callback decides VAT-payer status from the generated header element using the
			// incoming-invoice importer.
			try (InputStream xml = peppolImporter.toXML(ublDokument, peppolImport, element -> isPlatceDphPodleHlavicky(element))) {
				talretro = WSXMLLoader.getDOM(xml, false).getDocumentElement();
			} catch (IOException | WSXMLUncorrectException e) {
				throw new WSBusinessException(e);
			}
			// Each element child of the root is imported as its own evidence; text and comment
			// nodes are skipped.
			for (Node node = talretro.getFirstChild(); node != null; node = node.getNextSibling()) {
				if (node.getNodeType() == Node.ELEMENT_NODE) {
					importOtherEvidence((Element) node);
				}
			}
		} finally {
			setSource(source);
		}
		for (ImportSaver.ItemForPersister<? extends WSValueObject> polozka : ctx.data().voList()) {
			if (!drivePolozky.contains(polozka) && polozka.getValueObject() instanceof DoklFak) {
				return (DoklFak) polozka.getValueObject();
			}
		}
		// No newly queued invoice was found, so there is nothing to confirm.
		return null;
	}

	@SuppressWarnings("unchecked")
	private boolean isPlatceDphPodleHlavicky(Element hlavicka) throws WSBusinessException {
		DokladXmlImporter<DoklFak> fakturaImporter = (DokladXmlImporter<DoklFak>) createVoImporter(
				EvidenceType.FAKTURA_IN.getPath());
		return fakturaImporter.isPlatceDphPoImportuHlavicky(hlavicka);
	}

	private Action potvrzeniPoCommitu(String idZdrojUbl, DoklFak faktura) {
		// The BL is captured now, so the action needs no importer state when it runs after commit.
		PeppolImportBLImpl peppolImportBL = peppolImportBL();
		return () -> peppolImportBL.potvrdPoCommitu(idZdrojUbl, faktura);
	}

	private DoklFak neulozenaFaktura(String extId) throws WSBusinessException {
		return new FindObjectInImporter<DoklFak>(this, doklFakBL()).forString(extId, null);
	}

	private DoklFakBLImpl doklFakBL() {
		return (DoklFakBLImpl) logika().getVoBL(UctoFormConstants.FAP_AKT_ID);
	}

	private PeppolImportBLImpl peppolImportBL() {
		return (PeppolImportBLImpl) logika();
	}

	private UblDokument ubl(String base64) throws WSValidationException {
		// Decoding happens only when the text differs from the cached key; if nactiUbl throws, the
		// cache keeps its previous contents.
		if (!base64.equals(ublBase64)) {
			ubl = peppolImportBL().nactiUbl(base64);
			ublBase64 = base64;
		}
		return ubl;
	}

	private String idKeStazeni(Element voElem) throws WSValidationException {
		String idZdrojUbl = XmlReadValue.stringElem(voElem, PeppolImport.class, "idZdrojUbl");
		// No id means no download.
		if (WSValidationUtil.isBlank(idZdrojUbl)) {
			return null;
		}

		// Downloading requires idZdrojUbl to be an active property for the user.
		if (!peppolImportBL().isActiveProperty("idZdrojUbl")) {
			throw new WSValidationException("idZdrojUbl", peppolImportBL().getMessage("akcePristupOdepren", "K této akci nemáte přístup."));
		}

		String ublZPozadavku = XmlReadValue.stringElem(voElem, PeppolImport.class, "ubl");
		// On a dry run whose request already carries ubl, the request data are used instead of
		// downloading.
		if (WSValidationUtil.isNotBlank(ublZPozadavku) && isDryRunImport()) {
			return null;
		}

		// The id is trimmed and lower-cased, e.g. " AbC " becomes "abc".
		return idZdrojUbl.trim().toLowerCase(Locale.ROOT);
	}

	private String stahniUbl(String idZdrojUbl) throws WSBusinessException {
		byte[] stazene = peppolImportBL().stahniUbl(idZdrojUbl);
		// A real import keeps the downloaded bytes whole; a dry run strips embedded attachments
		// before encoding.
		if (!isDryRunImport()) {
			return Base64.getEncoder().encodeToString(stazene);
		}

		PeppolImporter peppolImporter = new PeppolImporter(doklFakBL());
		try {
			return Base64.getEncoder().encodeToString(
					peppolImporter.bezVlozenychPriloh(peppolImporter.nactiUbl(stazene)));
		} catch (PeppolImportException e) {
			throw new WSValidationException("ubl", e.getMessage(), e);
		}
	}

	private Calendar datumProUcetniObdobi(String base64) throws WSBusinessException {
		if (WSValidationUtil.isBlank(base64)) {
			return null;
		}

		PeppolImporter peppolImporter = new PeppolImporter(doklFakBL());
		try {
			return peppolImporter.readDatumUcetnihoPripadu(ubl(base64));
		} catch (WSValidationException | PeppolImportException e) {
			return null;
		}
	}
}

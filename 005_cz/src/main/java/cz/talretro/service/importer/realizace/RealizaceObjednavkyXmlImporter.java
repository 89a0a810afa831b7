/*
 * Turns an imported order-fulfilment record into a fulfilment action for its source order
 * document. createAction checks that an input document is present and calls the
 * generateMissingAttributes hook. createRealizaceObjednavkyInfo then copies the record's flags and
 * its included item lines into an info object, which RealizaceObjXmlHelper executes against the
 * order's document BL. Nested polozkyRealizace elements are routed to PolozkaRealizaceXmlImporter
 * through getVoBLForSet, importSet and createSetXmlImporter, all keyed on that property name.
 * After the action is built, prefillBezRealizace records whether it produced a new document.
 */
package cz.talretro.service.importer.realizace;

import cz.talretro.api.actions.Action;
import cz.talretro.exportimport.ImportContext;
import cz.talretro.exportimport.XmlImporter;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.dok.impl.DoklObchBLImpl;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.service.importer.SluzbaXmlImporter;
import cz.talretro.service.importer.actions.RealizaceObj;
import cz.talretro.service.importer.actions.RealizaceObjXmlHelper;
import cz.talretro.service.ucto.realizace.impl.PolozkaRealizaceBLImpl;
import cz.talretro.service.ucto.realizace.impl.RealizaceObjednavkyBLImpl;
import cz.talretro.vo.dok.DoklObch;
import cz.talretro.vo.skl.VyrobniCislo;
import cz.talretro.vo.ucto.realizace.PolozkaRealizace;
import cz.talretro.vo.ucto.realizace.RealizaceObjednavky;
import cz.talretro.vo.ucto.realizace.RealizaceObjednavkyInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.w3c.dom.Element;

/**
 * Subclasses fix the concrete fulfilment record type; the shared import and action-building steps
 * live here.
 */
public abstract class RealizaceObjednavkyXmlImporter<T extends RealizaceObjednavky> extends SluzbaXmlImporter<T> {

	/**
	 * Set at the end of createAction. It is true when the helper's action has no new document
	 * (getNewDokl() returns null) and false otherwise, and it holds the value from the last action
	 * this importer built.
	 */
	protected boolean prefillBezRealizace;

    public RealizaceObjednavkyXmlImporter(
			WSValueObjectBLImpl logika, ImportContext ctx)
			throws WSBusinessException {
		super(logika, ctx);
	}

	/**
	 * Builds the info passed to the helper. The order, requirement, advance-deduction and
	 * stock-document flags are copied straight from the record, plus one RealizaceObj.Polozka per
	 * item whose zahrnout is Boolean.TRUE. Items with zahrnout null or false are dropped, and a
	 * null item collection gives an empty list rather than null.
	 */
	protected RealizaceObjednavkyInfo createRealizaceObjednavkyInfo(T realizace) {
		RealizaceObjednavkyInfo realizaceObjednavkyInfo = new RealizaceObjednavkyInfo();
		realizaceObjednavkyInfo.setObjednavka(realizace.getInputDocument());
		realizaceObjednavkyInfo.setGenerovatPozadavky(realizace.getGenerovatPozadavky());
		realizaceObjednavkyInfo.setOdpocetZaloh(realizace.getOdpocetZaloh());
		realizaceObjednavkyInfo.setZahrnoutSkladoveDoklady(realizace.getZahrnoutSkladoveDoklady());

		// Položky jsou znovu vyplněny, ale obsah je z importu
		List<RealizaceObj.Polozka> polozkyObchDokladu = new ArrayList<>();

		if (realizace.getPolozkyRealizace() != null) {
			for (PolozkaRealizace polozka : realizace.getPolozkyRealizace()) {
				// Vyřazené položky se nebudou předávat
				if (Boolean.TRUE.equals(polozka.getZahrnout())) {
					RealizaceObj.Polozka pol = new RealizaceObj.Polozka();

					// The line id is the string form of the linked document line's id; with no
					// linked line the id stays unset.
					if (polozka.getPolObch() != null)
						pol.setId(String.valueOf(polozka.getPolObch().getId()));

					pol.setCisRad(polozka.getCisRad());

					pol.setCenik(polozka.getCenik());

					pol.setVyrobniCislo(polozka.getVyrobniCislo());

					// The quantity still to fulfil is what the helper receives as the line's mj
					// value.
					pol.setMj(polozka.getMnozMjKRealizaci());

					pol.setVyrobniCisla(kodyVyrobnichCisel(polozka.getVyrobniCisla()));

					pol.setSarze(polozka.getSarze());

					pol.setExpirace(polozka.getExpirace());

					// dopl. data se předají ve "surovém" stavu
					pol.setSourceVo(polozka);

					polozkyObchDokladu.add(pol);
				} // if zahrnout
			} // for polozky realizace
		}

		realizaceObjednavkyInfo.setPolozkyObchDokladu(polozkyObchDokladu);

		return realizaceObjednavkyInfo;
	}

	/**
	 * Metoda doplni chybejici atributy, ktere je vhodne doplnit pred vytvorenim akce.
	 * Defaultne nedela nic.
	 */
	protected void generateMissingAttributes(T realizace) {

	}

	/**
	 * Item elements of a set whose BL is PolozkaRealizaceBLImpl go to the four-argument importSet
	 * overload; every other set takes the inherited path.
	 */
	@Override
	protected void importSet(T masterVo, String propertyName, Element itemElement)
			throws WSBusinessException {
		final WSValueObjectBLImpl voBLForSet = getVoBLForSet(propertyName);
	    if (voBLForSet instanceof PolozkaRealizaceBLImpl) {

	    	importSet(itemElement, masterVo, propertyName, voBLForSet);
        } else
        	super.importSet(masterVo, propertyName, itemElement);
	}

	@Override
	public WSValueObjectBLImpl getVoBLForSet(String propertyName) {
		// Only polozkyRealizace maps to the item BL registered under REALIZACE_POL_ID; importSet
		// relies on this to recognise fulfilment items.
		if ("polozkyRealizace".equals(propertyName))
			return (PolozkaRealizaceBLImpl)logika().getVoBL(UctoFormConstants.REALIZACE_POL_ID);
		else
            return super.getVoBLForSet(propertyName);
	}

	@Override
	public XmlImporter createSetXmlImporter(T masterVo, String propertyName,
			WSValueObjectBLImpl setVoBL) throws WSBusinessException {
		if ("polozkyRealizace".equals(propertyName)) {
            return new PolozkaRealizaceXmlImporter(setVoBL, ctx);
        } else
            return super.createSetXmlImporter(masterVo, propertyName, setVoBL);
	}

	/**
	 * Maps serial-number entities to their codes in the set's iteration order; null input returns
	 * null instead of an empty list.
	 */
	private static List<String> kodyVyrobnichCisel(Set<VyrobniCislo> vyrobniCisla) {
		if (vyrobniCisla == null) return null;

		return vyrobniCisla
			.stream()
			.map(VyrobniCislo::getKod)
			.collect(Collectors.toList());
	}


	@Override
	protected Action createAction(Element voElem, T realizace)
			throws WSBusinessException {

		// Původní objednávka
		DoklObch objednavka = realizace.getInputDocument();
		// Checked first, so a missing order fails with a validation error on inputDocument before
		// any hook or helper runs.
		if (objednavka == null)
			throw new WSValidationException("inputDocument", logika()
					.getMessage(
							"realizaceObjBezObjednavky",
							"Akce realizace objednávky musí mít vyplněnou objednávku."));

		// Runs before the info is built, so attributes the hook fills in are copied into it.
		generateMissingAttributes(realizace);

		RealizaceObjednavkyInfo realizaceObjednavkyInfo = createRealizaceObjednavkyInfo(realizace);

		realizaceObjednavkyInfo.setTypCilDoklRealizace(((RealizaceObjednavkyBLImpl)getVoBL()).getTypCilDoklRealizace());
		// Odpovídající objednávka
		DoklObchBLImpl doklObchBL = (DoklObchBLImpl)getVoBL().getVoBL("OBP".equals(objednavka.getModul()) ? 15502 : 15602);
		RealizaceObjXmlHelper helper = new RealizaceObjXmlHelper(this, doklObchBL, false, objednavka);
		RealizaceObjXmlHelper.RealizaceObjAction action = (RealizaceObjXmlHelper.RealizaceObjAction)helper.realizaceObj(realizaceObjednavkyInfo, realizace);
		prefillBezRealizace = action.getNewDokl() == null;
		return action;
	}
}

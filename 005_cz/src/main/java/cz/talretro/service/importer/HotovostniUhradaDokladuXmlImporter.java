/*
 * Imports a cash payment of a document from XML. The referenced inputDocument is moved to the
 * front so that defaults can be filled from it. createAction then validates the payment, builds
 * the HotovostniUhrada action and prepares the cash document that pays it. That document is queued
 * in the context's delayed list, to be saved through the BL of form POK_AKT_ID. The flag
 * novyPokladniDoklad, set in createAction, decides how that document is validated and how
 * updateStats counts the result.
 */
package cz.talretro.service.importer;

import cz.talretro.api.actions.Action;
import cz.talretro.exportimport.ImportContext;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.impl.ImportSaver;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.service.importer.actions.HotovostniUhradaXmlHelper;
import cz.talretro.service.ucto.uhrada.impl.HotovostniUhradaDokladuBLImpl;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.dok.DoklInt;
import cz.talretro.vo.dok.HotovostniUhrada;
import cz.talretro.vo.ucto.uhrada.HotovostniUhradaDokladu;

import java.util.List;

import org.w3c.dom.Element;

public class HotovostniUhradaDokladuXmlImporter<T extends HotovostniUhradaDokladu> extends SluzbaXmlImporter<T> {
	// prázdná akce – při uložení pokladního dokladu se nic dalšího neprovádí
	private static final ImportSaver.PersisterItemAction ULOZI_AKCE_UHRADY = (voBl, item, errors) -> {
	};
	/**
	 * Records whether the last createAction call prepared a cash document that is not yet
	 * persistent; validatePokladniDoklad and updateStats both read it.
	 */
	private boolean novyPokladniDoklad;

	public HotovostniUhradaDokladuXmlImporter(WSValueObjectBLImpl logika, ImportContext ctx) throws WSBusinessException {
		super(logika, ctx);
	}

	@Override
	public void modifyImportedPropertiesList(final List<String> result) {
		super.modifyImportedPropertiesList(result);
		// When inputDocument is present it goes first, so the defaults that importValueObject
		// fills from it are set before the other listed properties.
		putOnBeginIfExists(result, "inputDocument");
	}

	@Override
	protected WSValueObject importValueObject(T uhrada, String jmeno, WSValueObject importovanaHodnota, Element xml) throws WSBusinessException {
		WSValueObject hodnota = super.importValueObject(uhrada, jmeno, importovanaHodnota, xml);
		if ("inputDocument".equals(jmeno)) {
			uhradaBL().naplnVychoziHodnoty(uhrada);
		}
		return hodnota;
	}

	@Override
	protected Action createAction(Element rootTag, T uhrada) throws WSBusinessException {
		final DoklFak doklad = povinne("inputDocument", uhrada.getInputDocument());
		uhradaBL().validateNeuhrazeno(uhrada);
		povinne("pokladna", uhrada.getPokladna());
		povinne("typDokl", uhrada.getTypDokl());
		uhradaBL().validateRezim(uhrada);
		final HotovostniUhrada akce = (HotovostniUhrada) new HotovostniUhradaXmlHelper(uhradaBL().doklFakBL(), false, doklad).hotovostniUhrada(uhrada);
		uhrada.setCastka(akce.getCastka());
		naVlastnosti("uhrazujiciDokl", akce::validateUhrazujiciDokl);
		naVlastnosti("inputDocument", akce::validateNestornovano);
		naVlastnosti("datumUhrady", akce::validateDatumUhrady);
		final DoklInt pokladniDoklad = akce.pripravUhrazujiciDoklad();
		// This must be set before the check below runs, because validatePokladniDoklad reads this
		// field to pick validateUhradu for a new document or validatePokladniDoklad for an
		// existing one.
		novyPokladniDoklad = !pokladniDoklad.isPersistent();
		naVlastnosti("uhrazujiciDokl", () -> validatePokladniDoklad(pokladniDoklad));
		ctx().data().delayedVoList().add(new ImportSaver.ItemForPersister(pokladniDoklad, logika().getVoBL(UctoFormConstants.POK_AKT_ID), ULOZI_AKCE_UHRADY));
		// The cash document stays queued either way; on a dry run only the returned action becomes
		// Action.EMPTY.
		return isDryRunImport() ? Action.EMPTY : akce;
	}

	/**
	 * Compares the current error count with originalErrorCount, and any new error records one
	 * failure. Otherwise one update is recorded, then a creation for a new cash document or a
	 * second update for an existing one.
	 */
	protected void updateStats(ImportSaver.ItemForPersister<T> item, int originalErrorCount) {
		if (ctx.data().errorList().size() > originalErrorCount) {
			ctx.stats().incFailed();
			return;
		}
		ctx.stats().incUpdated();
		if (novyPokladniDoklad) {
			ctx.stats().incCreated();
		} else {
			ctx.stats().incUpdated();
		}
	}

	private void validatePokladniDoklad(DoklInt pokladniDoklad) throws WSBusinessException {
		if (novyPokladniDoklad) {
			uhradaBL().doklFakBL().validateUhradu(pokladniDoklad);
		} else {
			uhradaBL().doklFakBL().validatePokladniDoklad(pokladniDoklad);
		}
	}

	@SuppressWarnings("RedundantThrows")
	@FunctionalInterface
	private interface Kontrola {
		void proved() throws WSBusinessException;
	}

	private static void naVlastnosti(String jmeno, Kontrola kontrola) throws WSValidationException {
		try {
			kontrola.proved();
		} catch (WSBusinessException exc) {
			throw new WSValidationException(jmeno, exc.getLocalizedMessage());
		}
	}

	private <U> U povinne(String prop, U hodnota) throws WSValidationException {
		if (hodnota == null) {
			throw new WSValidationException(
					prop,
					logika().getMessage("validace.notNull", "Pole '%p' musí být vyplněno.", logika().getPropertyTitle(prop))
			);
		}
		return hodnota;
	}

	private HotovostniUhradaDokladuBLImpl<T> uhradaBL() {
		return (HotovostniUhradaDokladuBLImpl<T>) logika();
	}
}

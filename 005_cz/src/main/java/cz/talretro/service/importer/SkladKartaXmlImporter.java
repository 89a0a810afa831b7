/*
 * Imports SkladKarta records from XML and reuses an existing card when one matches. getValueObject
 * resolves the card by price list, warehouse and accounting period. It looks first in the price
 * list's own cards, then among items already queued in this import context, then in the database,
 * and only then falls back to the inherited lookup. importItem then copies the names from the
 * price list and sets the current accounting period when the aktualniUcetObdobi element is
 * present. It rejects cards for non-stock price list items. A price list preset with setCenik
 * replaces the XML cenik element both in the lookup and on the result.
 */
package cz.talretro.service.importer;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.exportimport.ImportContext;
import cz.talretro.exportimport.XmlReadValue;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.impl.ImportSaver;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.util.WSXMLUncorrectException;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.cen.Cenik;
import cz.talretro.vo.dok.Bsp;
import cz.talretro.vo.nast.UcetniObdobi;
import cz.talretro.vo.skl.SkladKarta;

import java.util.List;

import org.w3c.dom.Element;

public class SkladKartaXmlImporter extends UctoXmlImporter<SkladKarta> {

	/**
	 * Name of the child element whose mere presence selects the project's current accounting
	 * period when no explicit period is given.
	 */
	private static final String AKTUALNI_UCET_OBDOBI = "aktualniUcetObdobi";
	/**
	 * When set, it is used instead of the cenik element in the XML and is also removed from the
	 * imported properties.
	 */
	private Cenik cenik;

	public SkladKartaXmlImporter(WSValueObjectBLImpl logika, ImportContext ctx) throws WSBusinessException {
		super(logika, ctx);
	}

	public void setCenik(Cenik cenik) {
		this.cenik = cenik;
	}

	@Override
	public ImportSaver.ItemForPersister<SkladKarta> importItem(Element voElem, SkladKarta vo) throws WSBusinessException, WSDaoException {
		ImportSaver.ItemForPersister<SkladKarta> supItem = super.importItem(voElem, vo);
		// Null items and items marked not to be modified are passed through without any
		// card-specific processing.
		if (supItem == null || supItem.isMarkedDoNotModify()) {
			return supItem;
		}
		SkladKarta skladKarta = supItem.getValueObject();
		if (cenik != null) {
			skladKarta.setCenik(cenik);
		}
		//aktualni stav - jenom pokud nemam explicitne kod ucetnihoObdobi
		if (skladKarta.getUcetObdobi() == null
				&& XmlReadValue.childOf(voElem, SkladKarta.class, AKTUALNI_UCET_OBDOBI) != null) {
			skladKarta.setUcetObdobi(((UctoProject) project()).getUcetniObdobi());
		}
		// The names always follow the price list and overwrite any imported value. This matches
		// nazev through nazevC being dropped from the imported properties.
		if (skladKarta.getCenik() != null) {
			skladKarta.setNazev(skladKarta.getCenik().getNazev());
			skladKarta.setNazevA(skladKarta.getCenik().getNazevA());
			skladKarta.setNazevB(skladKarta.getCenik().getNazevB());
			skladKarta.setNazevC(skladKarta.getCenik().getNazevC());
			// Checked after the names are copied. The exception stops the item from being
			// returned.
			if (!skladKarta.getCenik().isSkladove()) {
				throw new WSBusinessException(this.logika().getMessage("kartaUNeskladu", "Skladová karta nemůže být u neskladové položky %p.", new Object[]{skladKarta.getCenik().getKod()}));
			}
		}
		return supItem;
	}

	@Override
	protected SkladKarta getValueObject(Element voElem) throws WSBusinessException, WSDaoException {
		SkladKarta parent = null;

		WSValueObjectBLImpl<Cenik> cenikBL = null;
		WSValueObjectBLImpl<Bsp> skladBL = null;
		WSValueObjectBLImpl<UcetniObdobi> ucetObdobiBL = null;

		try {
			Cenik mujCenik = cenik;
			if (mujCenik == null) {
				String cenikStr = this.getNodeContent(voElem, SkladKarta.class, "cenik");
				cenikBL = (WSValueObjectBLImpl) this.logika().createVoBL("cenik");
				mujCenik = this.getValueObject(cenikBL, "cenik", cenikStr);
			}
			String skladStr = this.getNodeContent(voElem, SkladKarta.class, "sklad");
			skladBL = (WSValueObjectBLImpl) this.logika().createVoBL("sklad");
			Bsp sklad = this.getValueObject(skladBL, "sklad", skladStr);
			
			String ucetObdobiStr = this.getNodeContent(voElem, SkladKarta.class, "ucetObdobi");
			ucetObdobiBL = (WSValueObjectBLImpl) this.logika().createVoBL("ucetObdobi");
			UcetniObdobi ucetObdobi = this.getValueObject(ucetObdobiBL, "ucetObdobi", ucetObdobiStr);
			// aktualni - jenom pokud nemam explicitne kod ucetnihoObdobi
			if (ucetObdobi == null && XmlReadValue.childOf(voElem, SkladKarta.class, AKTUALNI_UCET_OBDOBI) != null) {
				ucetObdobi = ((UctoProject) this.project()).getUcetniObdobi();
			}
			
			if (mujCenik != null && sklad != null && ucetObdobi != null) {
				// Only warehouse and period are compared, because these cards already belong to
				// mujCenik. The first match wins.
				for (SkladKarta searchSkladKarta : mujCenik.getSkladKarty()) {
					if (WSValidationUtil.equals(searchSkladKarta.getSklad(), sklad)
							&& WSValidationUtil.equals(searchSkladKarta.getUcetObdobi(), ucetObdobi)) {
						parent = searchSkladKarta;
						break;
					}
				}
				
				if (parent == null) {
					// Items queued earlier in this import also count. With no break, the last
					// match wins. Here the price list is compared as well, because the list mixes
					// cards of any price list.
					for (ImportSaver.ItemForPersister<? extends WSValueObject> itemForPersister : ctx.data().voList()) {
						WSValueObject vo = itemForPersister.getValueObject();
						if (vo instanceof SkladKarta) {
							SkladKarta karta = (SkladKarta) vo;
							if (WSValidationUtil.equals(karta.getSklad(), sklad)
									&& WSValidationUtil.equals(karta.getUcetObdobi(), ucetObdobi)
									&& WSValidationUtil.equals(karta.getCenik(), mujCenik)) {
								parent = karta;
							}
						}
					}
				}

				if (parent == null) {
					// Database query on the same three keys.
					WSFilters.WSFilter filter = WSFilters.and(new WSFilters.WSFilter[]{WSFilters.eq("cenik", mujCenik),
							WSFilters.eq("sklad", sklad), WSFilters.eq("ucetObdobi", ucetObdobi)});
					parent = this.logika().findFirstTO(filter);
				}
			}
			if (parent == null) {
				parent = super.getValueObject(voElem);
			}
		} catch (WSXMLUncorrectException e) {
			throw new WSBusinessException(e);
		} finally {
			// Closes only the BL objects opened in this method. cenikBL stays null when a preset
			// price list is used.
			if (cenikBL != null) {
				cenikBL.close();
			}
			if (skladBL != null) {
				skladBL.close();
			}
			if (ucetObdobiBL != null) {
				ucetObdobiBL.close();
			}
		}
		return parent;
	}

	@Override
	public void modifyImportedPropertiesList(List<String> result) {
		super.modifyImportedPropertiesList(result);
		if (cenik != null) {
			result.remove("cenik");
		}
		result.remove("nazev");
		result.remove("nazevA");
		result.remove("nazevB");
		result.remove("nazevC");
		result.remove("mj1");
		result.remove("pozadavkyMj");
		result.remove("stavMjSPozadavky");
		// The balance, initial state and average price fields are imported only during migration.
		if (!isMigration()) {
			result.remove("prumCenaMen");
			result.remove("prumCenaTuz");
			result.remove("datPosl");
			result.remove("pocatMen");
			result.remove("pocatMJ");
			result.remove("pocatTuz");
			result.remove("datStavMen");
			result.remove("datStavMJ");
			result.remove("datStavTuz");
		}
	}

}

/*
 * Business logic for MapSklad records, which tie a středisko, a goods group (skupZboz) and a ceník
 * together. Saving and validating a record both require that no other record has the same
 * combination. The check is done by isUniqueMapSklad. create and update run it inside a
 * transaction before delegating to the superclass. validate reports a failed check on the
 * "stredisko" field. findPreferovanySklad passes the lookup to MapSkladDao and turns its database
 * errors into localized ones.
 */
package cz.talretro.service.skl.impl;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.WSStaleStateException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.dao.skl.MapSkladDao;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.vo.cen.Cenik;
import cz.talretro.vo.dok.Bsp;
import cz.talretro.vo.skl.MapSklad;
import cz.talretro.vo.ucto.Stredisko;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MapSkladBLImpl extends UctoBLImpl<MapSklad> {
	private static final Logger LOG = LoggerFactory
			.getLogger(MapSkladBLImpl.class);

	private static final Class<MapSklad> VO_CLAZZ = MapSklad.class;

	public MapSkladBLImpl(WSSessionManager sessionManager) {
		super(VO_CLAZZ, sessionManager);
	}

	@Override
	public MapSkladAccessor createAccessor() {
		return new MapSkladAccessor(this);
	}

	@Override
	public void create(MapSklad mapSklad) throws WSStaleStateException,
			WSDaoException {
		// beginTx keeps what beginTransaction returned and goes back to endTransaction. resultTx
		// becomes true only after super.create succeeds, so a duplicate or a failed insert ends
		// the transaction as unsuccessful.
		boolean beginTx = beginTransaction();
		boolean resultTx = false;
		try {
			if (!isUniqueMapSklad(mapSklad)) {
				String errMsg = getMessage("mapSkladNeniUnikatni",
				"Nastavení mapování skladu není unikátní.");
				throw new WSDaoException(errMsg);
			}
			super.create(mapSklad);
			resultTx = true;
		} finally {
			endTransaction(resultTx, beginTx);
		}
	}

	@Override
	public void update(MapSklad mapSklad) throws WSStaleStateException,
			WSDaoException {
		// Follows the same transaction pattern as create, with the uniqueness check run before
		// super.update.
		boolean beginTx = beginTransaction();
		boolean resultTx = false;
		try {
			if (!isUniqueMapSklad(mapSklad)) {
				String errMsg = getMessage("mapSkladNeniUnikatni",
				"Nastavení mapování skladu není unikátní.");
				throw new WSDaoException(errMsg);
			}
			super.update(mapSklad);
			resultTx = true;
		} finally {
			endTransaction(resultTx, beginTx);
		}
	}

	/**
	 * Returns true when no other record has the same stredisko, skupZboz and cenik; a null field
	 * has to match a null column.
	 */
	public boolean isUniqueMapSklad(MapSklad ms)
			throws WSDaoLocalizedException {

		// A null value is matched with isNull instead of eq, so records that leave the field empty
		// are still compared with each other.
		WSFilters.WSFilter fStred = (ms.getStredisko() == null) ? WSFilters.isNull("stredisko")
				: WSFilters.eq("stredisko", ms.getStredisko());

		WSFilters.WSFilter fSkupZboz = (ms.getSkupZboz() == null) ? WSFilters.isNull("skupZboz")
				: WSFilters.eq("skupZboz", ms.getSkupZboz());

		WSFilters.WSFilter fCenik = (ms.getCenik() == null) ? WSFilters.isNull("cenik") : WSFilters.eq("cenik",
				ms.getCenik());

		// Excluding the record's own id lets an unchanged record pass on update. Example: id 7
		// with stredisko S1, skupZboz null and cenik C1 counts rows where stredisko=S1, skupZboz
		// is null, cenik=C1 and id≠7; it is unique only if that count is 0.
		WSFilters.WSFilter fId = WSFilters.ne("id", ms.getId());

		try {
			return readRowCount(WSFilters.and(new WSFilters.WSFilter[] { fStred, fSkupZboz, fCenik, fId })) == 0;
		} catch (WSDaoException exc) {
			String errMsg = getMessage(
					"mapSkladChybaPriZjistovaniUnikatnosti",
					"Při ověřování unikátnosti mapovaní skladu nastala chyba práce s databází.");
			throw new WSDaoLocalizedException (errMsg, exc);
		}
	}

	public Bsp findPreferovanySklad (Stredisko stredisko, Cenik cenik)
			throws WSDaoLocalizedException {
		// A new DAO is built over getDao() on each call.
		MapSkladDao mapSkladDao = new MapSkladDao(getDao());
		try {
			return mapSkladDao.findPreferovanySklad(stredisko, cenik);
		} catch (WSDaoException exc) {
			String errMsg = getMessage(
					"mapSkladChybaPriHledaniPrefSkladu",
					"Při hledání preferovaného skladu nastala chyba databáze.");
			throw new WSDaoLocalizedException (errMsg, exc);
		}
	}

	@Override
	public void validate(MapSklad mapSklad) throws WSValidationException,
            WSDaoException {
		if (!isUniqueMapSklad(mapSklad)) {
			String errMsg = getMessage("mapSkladNeniUnikatni",
			"Nastavení mapování skladu není unikátní.");
			throw new WSValidationException("stredisko", errMsg);
		}
		fireOkValidationResult("stredisko");
	}

}

/*
 * Controls the change journal through database stored procedures. It can ask whether the journal
 * triggers exist, create or drop them, and insert one journal row. Errors in the first two are
 * wrapped in a localized message for display.
 */
package cz.talretro.service.w.impl;

import cz.talretro.config.WSConfig;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.vo.w.Zurnal;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ZurnalBLImpl extends UctoBLImpl<Zurnal> {

	private static final Logger LOG = LoggerFactory
			.getLogger(ZurnalBLImpl.class);

	@SuppressWarnings("unchecked")
	private static final Class<Zurnal> VO_CLAZZ = Zurnal.class;

	public static final String TX_NAME_VARIABLE = "zurnalTxName";

	public ZurnalBLImpl(WSSessionManager sessionManager) {
		super(VO_CLAZZ, sessionManager);
	}

	public boolean findZurnalEnabled() throws WSDaoLocalizedException {
		try {
			List list = callStoredProcedure("public.exist_zurnal_triggers");
			// A null or empty result counts as disabled; otherwise the first element is cast to
			// Boolean.
			boolean enabled = (list != null && list.size() > 0) ? (Boolean) list
					.get(0)
					: false;
			return enabled;
		} catch (WSDaoException ex) {
			String errMsg = WSConfig.getMessageTitle(
					"zurnalChybaZjistovaniStavu",
					"Chyba během zjišťování stavu sledování změn.");
			throw new WSDaoLocalizedException(errMsg, ex);
		}
	}

	public void persistZurnalEnabled(boolean enable)
			throws WSDaoLocalizedException {
		try {
			callStoredProcedure("public.create_or_drop_zurnal_triggers",
					new Object[] { enable });
		} catch (WSDaoException ex) {
			String errMsg = WSConfig.getMessageTitle(
					"zurnalChybaBehemZapnutiNeboVypnuti",
					"Sledování změn se nepodařilo zapnout/vypnout.");
			throw new WSDaoLocalizedException(errMsg, ex);
		}
	}

	public void logZurnalEntry(String tableName, String transakceK,
			String novaHod) throws WSDaoException {
		// The first flag says whether this call opened the transaction, and the finally block
		// passes it on together with the outcome, so an outer transaction is left for its caller
		// to close.
		boolean txStarted = beginTransaction();
		boolean resultTx = false;
		try {
			getDao().callStoredProcedure("public.insertIntoZurnal",
					new Object[] { tableName, transakceK, novaHod });
			resultTx = true;
		} catch (WSDaoException e) {
			// The exception is the last element of the array, so SLF4J logs its stack trace rather
			// than filling a placeholder with it.
			LOG
					.error(
							"Failed to log message to wzurnal table! tableName: '{}', transakceK: '{}', novaHod: '{}'",
							new Object[] { tableName, transakceK, novaHod, e });
			throw e;
		} finally {
			endTransaction(resultTx, txStarted);
		}
	}
}

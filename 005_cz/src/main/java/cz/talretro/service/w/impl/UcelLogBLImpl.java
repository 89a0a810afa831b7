package cz.talretro.service.w.impl;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.service.UctoProject;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.vo.w.Ucel;
import cz.talretro.vo.w.UcelLog;

import java.util.GregorianCalendar;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Логики предметной области для справочника UcelLog.
 */
public class UcelLogBLImpl extends WSValueObjectBLImpl<UcelLog> {

	/**
	 * Logger для этого класса. Используйте его для трассировки работы приложения, а
	 * не для информирования о пользовательских ошибках.
	 */
	private static final Logger		LOG = LoggerFactory.getLogger(UcelLogBLImpl.class);

	/**
	 * Класс объектов данной бизнес логики.
	 */
	private static final Class<UcelLog>	VO_CLAZZ = UcelLog.class;

	/**
	 * Создает экземпляр бизнес логики.
	 * 
	 * @param sessionManager
	 */
	public UcelLogBLImpl(WSSessionManager sessionManager) {
		super(VO_CLAZZ, sessionManager);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void initNewVoDefaults(UcelLog vo) throws WSDaoLocalizedException {
		// The new log gets the current project's user and the current time as its creation date.
		super.initNewVoDefaults(vo);
		vo.setUzivatel(((UctoProject) getProject()).getUzivatel());
		vo.setDatVznik(new GregorianCalendar());
	}

	/**
	 * Создает экземпляр UcelLog со всеми заполнеными обязательными полями,
	 * сохраняет его в БД и регистрирует как ucelLog для переданного экземпляра
	 * Ucel.
	 * 
	 * @param ucel
	 * @param poznam
	 * @throws WSDaoException 
	 */
	public UcelLog createUcelLogForUcel(Ucel ucel, String poznam) throws WSDaoException {
		// The log is saved before it is attached, so the Ucel only ever receives a persisted log.
		// The Ucel itself is not saved here.
		UcelLog log = new UcelLog();
		// первоочередные свойства
		this.initNewVoDefaults(log);
		// уточняющие свойства
		log.setPoznam(poznam);
		// создаем ucelLog
		this.create(log);
		// регистрируем ucelLog для Ucel
		ucel.setUcelLog(log);

		return log;
	}
}

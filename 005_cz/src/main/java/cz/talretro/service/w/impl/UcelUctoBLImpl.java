package cz.talretro.service.w.impl;

import cz.talretro.dao.WSSessionManager;
import cz.talretro.vo.WSUcelable;
import cz.talretro.vo.dok.SmlouvaView;
import cz.talretro.vo.w.UcelUcto;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Логики предметной области для справочника UcelUcto.
 */
public class UcelUctoBLImpl extends UcelBLImpl<UcelUcto> {

	/**
	 * Logger для этого класса. Используйте его для трассировки работы приложения, а
	 * не для информирования о пользовательских ошибках.
	 */
	private static final Logger		LOG = LoggerFactory.getLogger(UcelUctoBLImpl.class);

	/**
	 * Класс объектов данной бизнес логики.
	 */
	private static final Class<UcelUcto>	VO_CLAZZ = UcelUcto.class;

	/**
	 * Создает экземпляр бизнес логики.
	 * 
	 * @param sessionManager
	 */
	public UcelUctoBLImpl(WSSessionManager sessionManager) {
		super(VO_CLAZZ, sessionManager);
	}

	@Override
	protected WSUcelable getUcelable(Object o) {
		// A contract view is resolved to the contract it wraps; every other object is left to the
		// superclass.
		if (o instanceof SmlouvaView) {
			return ((SmlouvaView) o).getSmlouva();
		}
		return super.getUcelable(o);
	}
}

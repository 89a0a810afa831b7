package cz.talretro.service.w.impl;

import cz.talretro.dao.WSSessionManager;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.util.ExtIdHelper;
import cz.talretro.util.WSStringUtils;
import cz.talretro.vo.ExtIdsHaving;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.w.UctoExtId;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Логика предметной области UctoExtId
 * 
 */
public class UctoExtIdBLImpl extends UctoBLImpl<UctoExtId> {

	/**
	 * Logger для этого класса. Используйте его для трассировки работы приложения, а
	 * не для информирования о пользовательских ошибках.
	 */
	private static final Logger		LOG = LoggerFactory.getLogger(UctoExtIdBLImpl.class);

	/**
	 * Класс объектов данной бизнес логики.
	 */
	private static final Class<UctoExtId>	VO_CLAZZ = UctoExtId.class;

	/**
	 * Создает экземпляр бизнес логики UctoExtId.
	 * 
	 * @param sessionManager
	 */
	public UctoExtIdBLImpl(WSSessionManager sessionManager) {
		super(VO_CLAZZ, sessionManager);
	}

	/**
	 * Создает объект UctoExtId, который ссылается на переданный объект объект.
	 * Объект UctoExtId соханяется в целевой БД. Вид тега внешнего идентификатор так
	 * же имеет форму переданного суффикса.
	 * 
	 * @param objectBl
	 * @param object
	 * @param suffix
	 *            - часть внешнего идентификатора по которому его можно
	 *            идентифицировать. Например: "ext:ostatniExterniProgram:1234".
	 * @return созданный объект UcctoExtId
	 * @throws WSBusinessException
	 */
	public UctoExtId createExtIdForObject(WSValueObjectBLImpl objectBl, WSValueObject object, String suffix) throws WSBusinessException {
		// All arguments are checked before anything is created or saved. The object must already
		// have an id because it becomes part of the external id, which reads "ext:" + suffix + ":"
		// + id; for example, suffix "prog" and id 42 give "ext:prog:42".
		if (object == null) {
			throw new IllegalArgumentException("Object cannot be null.");
		}

		if (object.isTransient()) {
			throw new IllegalArgumentException("Object cannot be transient.");
		}

		if (WSStringUtils.isEmpty(suffix)) {
			throw new IllegalArgumentException("Suffix cannot be empty.");
		}

		// Only objects that implement ExtIdsHaving can carry external ids.
		if (!(object instanceof ExtIdsHaving)) {
			throw new IllegalArgumentException(String.format("External ids are not supported for object %s", object.getVoClass()
					.toString()));
		}

		// objectBl supplies both the table key and the name of the property that links the new
		// record to the object.
		if (objectBl == null) {
			throw new IllegalArgumentException("Object BL cannot be null.");
		}

		// извлекаем объект, который помогает работать с внешним идентификатором
		ExtIdHelper helper = objectBl.getExternalIdHelper();

		// создаем новый объект данной бл
		UctoExtId extId = newVoInstance();
		// устанавливаем значения по умолчанию
		initNewVoDefaults(extId);
		// внешний идентификатор
		extId.setExtId("ext:" + suffix + ":" + object.getId());
		// таблица
		extId.setTabulka(objectBl.getBeanResourceKey());
		// свойство, которое помогает осуществлять поиск
		extId.setValue(helper.getExternalIdPropertyName(), object);
		// осуществляем валидацию объекта
		this.validate(extId);
		// сохраняем объект в БД
		this.create(extId);

		// The record has been validated and saved before it is returned.
		return extId;
	}
}

package cz.talretro.service.w.impl;

import cz.talretro.service.UctoAccessor;
import cz.talretro.vo.w.Ucel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Служебный класс для управления доступом и поведением пользовательского
 * интерфейса свойств ЭО Уцёт.
 */
public class UcelAccessor<T extends Ucel> extends UctoAccessor<T> {

	/** Logger для этого класса. */
	private static final Logger	LOG	= LoggerFactory.getLogger(UcelAccessor.class);

	/**
	 * Создает новый экземпляр Accessor для заданной бизнес-логики.
	 */
	public UcelAccessor(UcelBLImpl<T> ucelBl) {
		super(ucelBl);
	}

	@Override
	protected void initDefaults() {
		// Every property starts read-only after the inherited defaults; only the properties listed
		// in propertyChangeId become editable again.
		super.initDefaults();
		// все свойства по умолчанию запрещено редактировать
		setEditable(false, this.voBL.getAllPropertiesNames());
	}

	/**
	 * Выключает/включает возможность редактирования отдельных свойств в
	 * зависимости от наличия идентификатора.
	 */
	@Override
	public void propertyChangeId(T vo) {
		// definiceUcelu, platiOd and platiDo are editable only until the object is saved, and this
		// is re-evaluated whenever the id changes.
		super.propertyChangeId(vo);
		// некоторые свойства можно редактировать только у ещё не сохранённого
		// объекта
		setEditable(!vo.isPersistent(), "definiceUcelu", "platiOd", "platiDo");
	}

}

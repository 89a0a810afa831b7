package cz.talretro.service;

import cz.talretro.service.impl.UctoBL;
import cz.talretro.vo.Ciselnik;
import cz.talretro.vo.UserModifiable;
import cz.talretro.vo.WSValueObject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Potomek WSValueObjectAccessor, je urceno pro pristup k Ucetnimu VO, ktery navic potrebuje projekt UctoProject.
 * 
 * @see WSValueObjectAccessor 
 * 
 * @param <T>
 *            - ucetni value objekt
 */
public class UctoAccessor<T extends WSValueObject> extends WSValueObjectAccessor<T> {
    private static final Logger LOG = LoggerFactory.getLogger(UctoAccessor.class);
	
	/**
	 * Konstruktor pro value object accessibility z BL tridy.
	 * 
	 * @param voBL
	 *            - parentova bussines logika
	 */
	public UctoAccessor(WSValueObjectBL<T> voBL) {
		super(voBL);
	}

	/**
	 * Metoda slouzi k inicializaci vychozich vlastnosti value objektu. Tato metoda by mela byt v potomcich pretizena pro zmenu
	 * vychozich hodnot.
	 */
	@Override
	protected void initDefaults() {
		// Superclass defaults are applied first, so the locks below override them.
		super.initDefaults();

		// tyto nelze upravovat
		if (getVoBL().isActiveProperty("pocetPriloh")) {
			// Locked only when the BL reports pocetPriloh as an active property.
			getPropertyAccessibity("pocetPriloh").setEditable(false, 0);
		}
		
		if (Ciselnik.class.isAssignableFrom(getVoClass())) {
			getPropertyAccessibity("visible").setEditable(false, 0);
		}
		
		// Audit fields of UserModifiable objects are always read-only; only the VO class decides
		// this.
		if (UserModifiable.class.isAssignableFrom(getVoClass())) {
			setEditable(false, "createdDate");
			setEditable(false, "createdBy");
			setEditable(false, "updatedBy");
		}
	}

	/**
	 * Vraci projekt pro ucetnictvi
	 * 
	 * @return projekt (taktez business-object)
	 */
	public UctoProject getUctoProject() {
		// Assumes the parent BL is an UctoBL; any other BL makes this cast throw
		// ClassCastException.
		return ((UctoBL<?>) getVoBL()).getUctoProject();
	}

}

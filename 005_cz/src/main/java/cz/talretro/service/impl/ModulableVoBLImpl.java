/*
 * Business logic for value objects tied to a module. Modul objects are built on the fly from a
 * key, either the logic's own module key or the one stored on a record. The supported-feature
 * queries all read from the module built from the logic's own key.
 */
package cz.talretro.service.impl;

import cz.talretro.dao.WSSessionManager;
import cz.talretro.service.ModulableVoBL;
import cz.talretro.vo.Modul;
import cz.talretro.vo.WSModulable;
import cz.talretro.vo.WSValueObject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ModulableVoBLImpl<T extends WSValueObject & WSModulable> extends UctoBLImpl<T> implements ModulableVoBL<T> {
	private static final Logger LOG = LoggerFactory.getLogger(ModulableVoBLImpl.class);

	public ModulableVoBLImpl(Class<T> voClazz, WSSessionManager sessionManager) {
		super(voClazz, sessionManager);
	}

	@Override
	public Modul getModul() {
		// A new Modul is created on each call and only its kod is set; every feature flag below
		// goes through this call.
		Modul modul = new Modul();
		modul.setKod(getModulKey());
		return modul;
	}

	@Override
	public Modul getModul(T vo) {
		Modul modul = new Modul();
		// Uses the module stored on the record itself, which can differ from the logic's own
		// module key.
		modul.setKod(((WSModulable) vo).getModul());
		return modul;
	}

	@Override
	public boolean isDphSupported() {
		return getModul().isDphSupported();
	}

	protected boolean isDphUctySupported() {
		return getModul().isDphUctySupported();
	}

	@Override
	public boolean isPrijemSupported() {
		return getModul().isPrijemSupported();
	}

	@Override
	public boolean isVydejSupported() {
		return getModul().isVydejSupported();
	}

	/**
	 * Always returns false here.
	 */
	public boolean isModulFree() {
		return false;
	}

	@Override
	public boolean hasModul() {
		// A null module key means the logic has no module.
		return getModulKey() != null;
	}
}

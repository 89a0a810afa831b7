package cz.talretro.service;

import cz.talretro.vo.Modul;
import cz.talretro.vo.WSModulable;
import cz.talretro.vo.WSValueObject;

/**
 * T must be both a WSValueObject and WSModulable, so implementations can read module data from any
 * VO they handle.
 */
public interface ModulableVoBL<T extends WSValueObject & WSModulable> extends WSValueObjectBL<T> {

    /**
     * Vrati modul.
     *
     * @return modul
     */
    public Modul getModul();

    /**
     * Vrati modul pro VO.
     *
     * @param vo
     * @return modul
     */
    public Modul getModul(T vo);

    boolean isDphSupported();

    boolean isPrijemSupported();

    boolean isVydejSupported();

    /**
     * Zda ma modul.
     */
    boolean hasModul();
}

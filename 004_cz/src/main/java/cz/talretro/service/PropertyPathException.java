package cz.talretro.service;

import cz.talretro.vo.PathPart;

import java.util.List;

/**
 * Vyjimka vztazena k vlastnosti objektu a k ceste k ni (pro vnorene objekty).
 */
public interface PropertyPathException {

    /**
     * @return kod vlastnosti, ke ktere se chyba vztahuje
     */
    String getPropertyName();

    /**
     * @return cesta k objektu s vlastnosti
     */
    List<PathPart> getPath();
}

package cz.talretro.vo;

/**
 * Prefab definice pro API ciselniku
 */
public interface WSCiselnikAPI extends WSKodable, WSIdable {

    /** Nazev polozky */
    static final String NAZEV = "nazev";

    /**
     * @return the nazev
     */
    public String getNazev();
}

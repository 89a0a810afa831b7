package cz.talretro.vo;

/**
 * Rozhrani pro objekty, ktere si ukladaji hash vypisu.
 */
public interface WSHashable {

    /**
     * Stores the listing hash as a String.
     */
    public String getVypisHash();

    public void setVypisHash(String vypisHash);

}

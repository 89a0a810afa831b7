package cz.talretro.vo;

/***
 * Interface pro tabulky, ktere lze rozdelit podle typu organizace.
 */
public interface TypOrganizaceable {

    /**
     * Nazev property typu organizace.
     */
    public static final String TYP_ORGANIZACE = "typOrganizace";
}

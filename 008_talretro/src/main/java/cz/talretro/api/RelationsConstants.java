/*
 * Holds the relation names used by the API, each as a Czech path string and, for most, an English
 * twin, and fills RELATIONS_DICTIONARY with those Czech-English pairs when the class loads. Some
 * names are literals and others are read from EvidenceType, so loading this class also initializes
 * EvidenceType. The class cannot be instantiated; everything is reached through its static
 * members.
 */
package cz.talretro.api;

import cz.talretro.service.WSBusinessException;
import cz.talretro.vo.Dictionary;
import cz.talretro.vo.UnknownPropertyException;

public final class RelationsConstants {
    public static final String ALL_RELATIONS = "all";
    
    public static final String LINKAGES = "vazby";

    public static final String VAZEBNI_DOKLADY = "vazebni-doklady";
    
    public static final String ATTACHMENTS = "prilohy";
    
    public static final String CEN_HLADS = "cenHladiny";

    public static final String CEN_STAVY = "stavy";
    
    public static final String CENIKY = "ceniky";

    public static final String USER_LINKAGES = "uzivatelske-vazby";

    public static final String UDALOSTI  = "udalosti";
    
    public static final String SKLAD_KARTY = "sklad-karty";

    public static final String POLOZKY = "polozky";

    public static final String UCELY_SET  = "ucely";
    
    public static final String POLOZKY_DOKLADU_SET = "polozkyDokladu";

    public static final String UHRAZENE_DOKLFAK_SET = "uhrazeneDoklFak";

    /**
     * Takes the first alias path of the evidence type; if that type had no alias paths, this would
     * throw ArrayIndexOutOfBoundsException during class initialization and the class would fail to
     * load.
     */
    public static final String DOKLADY_K_UHRADE = EvidenceType.DOKLAD_K_UHRADE.getAliasPaths()[0];
    /**
     * Built from the same first alias plus the suffix "-bez-filtrovani-firmy", so it always
     * differs from DOKLADY_K_UHRADE; its English twin follows the same pattern with
     * "-no-company-filter".
     */
    public static final String DOKLADY_K_UHRADE_VSE = EvidenceType.DOKLAD_K_UHRADE.getAliasPaths()[0] + "-bez-filtrovani-firmy";

    public static final String CERTIFIKATY = "certifikaty";

    /**
     * Unlike the alias-based constants above, this uses the evidence type's main path, and its
     * English twin below uses getPathEn of the same type.
     */
    public static final String UMISTENI_UCTU = EvidenceType.UMISTENI_UCTU.getPath();

    public static final String PRICTENI_ROZDILU = EvidenceType.PRICTENI_ROZDILU.getPath();

    public static final String ROZPAD_RADKU = EvidenceType.ROZPAD_RADKU.getPath();

    public static final String UZIV_PREDPIS = EvidenceType.UZIV_PREDPIS.getPath();
    
    public static final String FORMA_UHRADY = EvidenceType.FORMA_UHRADY.getAliasPaths()[0];
    
    public static final String ZALOHY_K_ODPOCTU = "zalohy-k-odpoctu";
    
    public static final String CASTKY_K_ODPOCTU = "castky-k-odpoctu";

    public static final String STAV_E_FAKTURACE = EvidenceType.E_FAKTURA_STAV.getPath();

    public static final String DOPORUCENI = "doporuceni";

    public static final String PRISTUPOVA_PRAVA = EvidenceType.PRISTUPOVE_PRAVO.getAliasPaths()[0];

    public static final String REPORTY = "reporty";

    public static final String E_FAKTURY_K_IMPORTU = "e-faktury-k-importu";


    /**
     * English counterparts; each is paired in the static block below with the Czech constant of
     * the same base name.
     */
    public static final String LINKAGES_EN = "linkages";

    public static final String ATTACHMENTS_EN = "attachments";
    
    public static final String CEN_HLADS_EN = "priceLevels";

    public static final String CEN_STAVY_EN = "priceStates";

    public static final String USER_LINKAGES_EN = "user-linkages";

    public static final String UDALOSTI_EN  = "events";

    public static final String SKLAD_KARTY_EN = "stock-cards";

    public static final String POLOZKY_EN = "items";

    public static final String UCELY_SET_EN  = "purposes";

    public static final String POLOZKY_DOKLADU_SET_EN  = "documentItems";
    
    public static final String UHRAZENE_DOKLFAK_SET_EN  = "paidInvoices";

    public static final String DOKLADY_K_UHRADE_EN  = "invoices-to-be-paid";
    public static final String DOKLADY_K_UHRADE_VSE_EN  = "invoices-to-be-paid-no-company-filter";

    public static final String CERTIFIKATY_EN  = "certificates";

    public static final String UMISTENI_UCTU_EN  = EvidenceType.UMISTENI_UCTU.getPathEn();

    public static final String PRICTENI_ROZDILU_EN  = EvidenceType.PRICTENI_ROZDILU.getPathEn();

    public static final String ROZPAD_RADKU_EN  = EvidenceType.ROZPAD_RADKU.getPathEn();
    
    public static final String UZIV_PREDPIS_EN = EvidenceType.UZIV_PREDPIS.getPathEn();

    public static final String PRISTUPOVA_PRAVA_EN  = EvidenceType.PRISTUPOVE_PRAVO.getPathEn();

    public static final String REPORTY_EN  = "reports";

    public static final String E_FAKTURY_K_IMPORTU_EN  = "invoices-to-import";

    /**
     * The anonymous subclass overrides throwUnknownTextException so that an unknown text is
     * reported as UnknownPropertyException carrying that text.
     */
    public static final Dictionary RELATIONS_DICTIONARY = new Dictionary() {
        @Override
        protected void throwUnknownTextException(String cs) throws WSBusinessException {
            throw new UnknownPropertyException(cs);
        }
    };
    static {
        // This block needs RELATIONS_DICTIONARY to be assigned first, which the textual order of
        // the field above guarantees. Only pairs with an English twin are inserted; ALL_RELATIONS,
        // VAZEBNI_DOKLADY, FORMA_UHRADY, ZALOHY_K_ODPOCTU, CASTKY_K_ODPOCTU, STAV_E_FAKTURACE and
        // DOPORUCENI are not added.
        RELATIONS_DICTIONARY.insert(LINKAGES, LINKAGES_EN);
        RELATIONS_DICTIONARY.insert(ATTACHMENTS, ATTACHMENTS_EN);
        RELATIONS_DICTIONARY.insert(CEN_HLADS, CEN_HLADS_EN);
        RELATIONS_DICTIONARY.insert(CEN_STAVY, CEN_STAVY_EN);
        RELATIONS_DICTIONARY.insert(USER_LINKAGES, USER_LINKAGES_EN);
        RELATIONS_DICTIONARY.insert(UDALOSTI, UDALOSTI_EN);
        RELATIONS_DICTIONARY.insert(SKLAD_KARTY, SKLAD_KARTY_EN);
        RELATIONS_DICTIONARY.insert(POLOZKY, POLOZKY_EN);
        RELATIONS_DICTIONARY.insert(UCELY_SET, UCELY_SET_EN);
        RELATIONS_DICTIONARY.insert(POLOZKY_DOKLADU_SET, POLOZKY_DOKLADU_SET_EN);
        RELATIONS_DICTIONARY.insert(UHRAZENE_DOKLFAK_SET, UHRAZENE_DOKLFAK_SET_EN);
        RELATIONS_DICTIONARY.insert(DOKLADY_K_UHRADE, DOKLADY_K_UHRADE_EN);
        RELATIONS_DICTIONARY.insert(DOKLADY_K_UHRADE_VSE, DOKLADY_K_UHRADE_VSE_EN);
        RELATIONS_DICTIONARY.insert(CERTIFIKATY, CERTIFIKATY_EN);
        RELATIONS_DICTIONARY.insert(UMISTENI_UCTU, UMISTENI_UCTU_EN);
        RELATIONS_DICTIONARY.insert(PRICTENI_ROZDILU, PRICTENI_ROZDILU_EN);
        RELATIONS_DICTIONARY.insert(ROZPAD_RADKU, ROZPAD_RADKU_EN);
        RELATIONS_DICTIONARY.insert(UZIV_PREDPIS, UZIV_PREDPIS_EN);
        RELATIONS_DICTIONARY.insert(PRISTUPOVA_PRAVA, PRISTUPOVA_PRAVA_EN);
        RELATIONS_DICTIONARY.insert(REPORTY, REPORTY_EN);
        RELATIONS_DICTIONARY.insert(E_FAKTURY_K_IMPORTU, E_FAKTURY_K_IMPORTU_EN);
    }
    
    /**
     * The private constructor prevents instantiation of this constants holder.
     */
    private RelationsConstants() {
    }
}

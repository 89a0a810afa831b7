package cz.talretro.service.adr.impl;

/**
 * Datový zdroj - registr, ze kterého je možné získat údaje o adrese.
 */
public enum DataSource {
    INCOME_TAX("DSRDP.XML"), // Přiznání k dani z příjmů = daňové přiznání
    VAT("DPHS.XML"); // Přiznání k DPH

    /** Název příslušného tagu, který jej identifikuje */
    private final String tagName;

    /**
     * Each constant carries the tag name that identifies its register.
     */
    DataSource(String tagName){
        this.tagName = tagName;
    }

    public String getTagName() {
        return tagName;
    }
}

/*
 * Declares an evidence that prepares its SQL for a request and accepts a StavZauctovani.
 */
package cz.talretro.api;

public interface PohybNaUctechEvidence extends Evidence {
    void initSql(RequestContext requestContext);
    
    void setStavZauctovani(StavZauctovani stavZauctovani);
}

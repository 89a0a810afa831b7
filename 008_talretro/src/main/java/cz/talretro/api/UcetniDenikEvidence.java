/*
 * Evidence whose SQL is prepared from a request context and which takes a StavZauctovani value.
 */
package cz.talretro.api;

public interface UcetniDenikEvidence extends Evidence {

	void initSql(RequestContext context);

	void setStavZauctovani(StavZauctovani stavZauctovani);

}

/*
 * Declares the same initSql and setStavZauctovani pair as UcetniDenikEvidence, as a separate
 * interface type.
 */
package cz.talretro.api;

public interface UcetniDenikZjednodusenyEvidence extends Evidence {

	void initSql(RequestContext context);

	void setStavZauctovani(StavZauctovani stavZauctovani);

}

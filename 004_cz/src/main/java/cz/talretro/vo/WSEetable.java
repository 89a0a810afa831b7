/*
 * Declares getter and setter pairs for eet-prefixed values: strings such as pokladni zarizeni, typ
 * K, stav K, pok, pkp and bkp, an Integer evid jednotka, a Calendar dat cas trzby and two
 * booleans. Implementing classes supply all storage.
 */
package cz.talretro.vo;

import java.util.Calendar;

public interface WSEetable {

	public String getEetPokladniZarizeni();

	public void setEetPokladniZarizeni(final String pokladniZarizeni);

	/**
	 * The only boxed value here, so implementations may return null for it.
	 */
	public Integer getEetEvidJednotka();

	public void setEetEvidJednotka(final Integer evidJednotka);

	public String getEetEicPoverujiciho();

	public void setEetEicPoverujiciho(final String eicPoverujiciho);

	public boolean isEetPovereniVicePopl();

	public void setEetPovereniVicePopl(final boolean povereniVicePopl);

	public String getEetTypK();

	public void setEetTypK(final String typK);

	public String getEetStavK();

	public void setEetStavK(final String stavK);

	public String getEetPok();

	public void setEetPok(final String pok);

	public String getEetPkp();

	public void setEetPkp(final String pkp);

	public Calendar getEetDatCasTrzby();

	public void setEetDatCasTrzby(final Calendar datCasTrzby);

	public boolean isEetTisknoutPkp();

	public void setEetTisknoutPkp(final boolean tisknoutPkp);

	public String getEetBkp();

	public void setEetBkp(final String bkp);

}

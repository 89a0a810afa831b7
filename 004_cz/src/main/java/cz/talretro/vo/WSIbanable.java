/*
 * Getter and setter for a string iban, without a name constant.
 */
package cz.talretro.vo;

public interface WSIbanable {

  public String getIban();

  public void setIban(String iban);

}

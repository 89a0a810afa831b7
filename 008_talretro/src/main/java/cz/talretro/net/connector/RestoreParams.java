/*
 * Plain holder of seven public boolean options, each false unless a caller sets it.
 */
package cz.talretro.net.connector;

public class RestoreParams
{
  public boolean forTesting = false;
  public boolean disableEet = false;
  public boolean disableWebHooks = false;
  public boolean disableSmlouvyAutoMail = false;
  public boolean skipZurnal = false;
  public boolean skipChangelog = false;
  public boolean createUsers = false;
}

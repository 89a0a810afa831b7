package org.hibernate.cfg;

import org.hibernate.ConnectionReleaseMode;

/**
 * This class contains some modifiers of (hibernate) settings.
 *
 */
public class SettingsChanger  {

  private Settings   settings;
  private ConnectionReleaseMode defaultCrm;
  
  /**
   * Simple constructor of changer of settings.
   */
  public SettingsChanger(Settings settings) {
    // The mode read here is what setDefaultConnectionReleaseMode restores, so it must be captured
    // before any change. Both setters change this Settings instance itself.
    this.settings = settings;
    
    // save the default crm for default calling
    this.defaultCrm = settings.getConnectionReleaseMode();
  }
  
  /**
   * Change the connection release mode to "on_close"
   *
   */
  public void setConnectionReleaseModeOnClose() {
    // change setting        
    settings.setConnectionReleaseMode(ConnectionReleaseMode.ON_CLOSE);
  }
  
  /**
   * Change the connection release mode to default (saved during instantiation of SettingsChanger)
   *
   */
  public void setDefaultConnectionReleaseMode() {
    // change setting          
    settings.setConnectionReleaseMode(this.defaultCrm);
  }

}

/*
 * String keys, all prefixed afb., naming launcher settings: session id, login, connection, user
 * change, update checks.
 */
package cz.talretro.util;

public interface WSLauncherConstants {

  public static final String AUTHSESSIONID = "afb.authsessionid";
  public static final String LOGIN = "afb.login";
  public static final String CONNECTION = "afb.connection";
  public static final String ALLOW_USER_CHANGE = "afb.allowuserchange";
  public static final String CHECK_UPDATES = "afb.checkupdate";

}

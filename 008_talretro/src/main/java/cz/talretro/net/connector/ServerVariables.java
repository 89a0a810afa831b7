/*
 * Lists server settings, each with a cloud flag, a value type, an optional alternative key and
 * optional required license keys. Lookup by text tries the constant name first and the key second.
 * Text values are turned into typed values through the type's String constructor, with
 * getDefaultValue used for blank input; some constants override that default.
 */
package cz.talretro.net.connector;

import cz.talretro.api.RemoteLogoutMode;

import java.lang.reflect.Constructor;

public enum ServerVariables
{
  OTP_REQUIRE(true, Boolean.class, new String[]{"auth-otp"}),
  AUTHN_TYPE(true, String.class)
  {
    @Override
    public Object getDefaultValue()
    {
      return "INTERNAL";
    }
  },
  SSO_REQUIRE(true, Boolean.class),
  SSO_LOGIN_URL(true, String.class, new String[]{"auth-sso-openid", "auth-sso-saml"}),
  SSO_LOGOUT_URL(true, String.class, new String[]{"not implemented"}),
  SSO_CHNG_PASSWD_URL(true, String.class, new String[]{"auth-sso-openid", "auth-sso-saml"}),
  SSO_CERT_FINGERPRINT(true, String.class, new String[]{"auth-sso-saml"}),
  SSO_SERVICE_PROVIDER_ID(true, String.class, new String[]{"auth-sso-saml"}),
  WEB_DISABLE_HTML_LOGIN(true, Boolean.class),
  PASSWORD_QUALITY(true, Long.class),
  /**
   * The third argument is an alternative key, so findByKey("supportMzdy") also resolves this
   * constant.
   */
  SUPPORT_MZDY(false, Boolean.class, "supportMzdy"),
  SUPPORT_JDBC(true, Boolean.class),
  LISTEN_PUBLIC(false, Boolean.class, "listenPublic"),
  ACCESS_CONTROL_ALLOW_ORIGIN(true, String.class, new String[]{"rest-api-rw"}),
  PORT(false, Integer.class, "port"),
  ITH_USERS_MANAGEMENT(true, Boolean.class),
  WEB_THEME(true, String.class),
  CLOUD_OVERRIDE_DIR(true, String.class),
  SHOW_REGISTRATION_EMAIL_PROMPT(true, Boolean.class)
  {
    @Override
    public Object getDefaultValue()
    {
      return Boolean.TRUE;
    }
  },
  REMOTE_LOGOUT_MODE(true, String.class)
  {
    @Override
    public Object getDefaultValue()
    {
      return RemoteLogoutMode.OBSOLETE.name();
    }
  }
  ;
  
  private final String key;
  private final boolean inCloud;
  private final Class type;
  /**
   * Not final because only the array constructor sets it; it stays null for other constants.
   */
  private String[] requiredLicenseKeys;
  
  private ServerVariables(boolean inCloud, Class type, String key)
  {
    this.key = key;
    this.inCloud = inCloud;
    this.type = type;
  }

  private ServerVariables(boolean inCloud, Class type)
  {
    // The cast picks the String overload, since a bare null would also match String[].
    this(inCloud, type, (String)null);
  }
  
  private ServerVariables(boolean inCloud, Class type, String[] reqLicKeys)
  {
    this(inCloud, type, (String)null);
    this.requiredLicenseKeys = reqLicKeys;
  }
  
  /**
   * For example, "PORT" matches through valueOf, while "port" fails there and is found by the key
   * loop. An unknown key rethrows the original exception. A null key makes valueOf throw
   * NullPointerException, which is not caught.
   */
  public static ServerVariables findByKey(String key)
  {
    try
    {
      return ServerVariables.valueOf(key);
    } catch (IllegalArgumentException ex)
    {
      // zkusime to najit podle klice
      for (ServerVariables var : ServerVariables.values())
      {
        if (var.getKey().equals(key))
          return var;
      }
      
      throw ex;
    }
  }
  
  /**
   * Turns only IllegalArgumentException into null; other exceptions still propagate.
   */
  public static ServerVariables safeValueOf(String name)
  {
    try
    {
      return findByKey(name);
    } catch (IllegalArgumentException ex)
    {
      return null;
    }
  }

  public String getKey()
  {
    return key != null ? key : name();
  }
  
  public boolean getInCloud()
  {
    return inCloud;
  }

  public Class getType()
  {
    return type;
  }

  public boolean isPropertyForLicensedFeature()
  {
    // An empty array counts the same as none.
    return requiredLicenseKeys != null && requiredLicenseKeys.length > 0;
  }

  public String[] getRequiredLicenseKeys()
  {
    return requiredLicenseKeys;
  }

  /**
   * Example: PORT with " 8080 " is trimmed and becomes Integer 8080. A blank value gives the
   * default, such as "INTERNAL" for AUTHN_TYPE. Boolean("yes") gives false, since only "true" in
   * any case gives true. A failed conversion such as "abc" for an Integer is wrapped in a
   * RuntimeException.
   */
  public Object getVariableValue(String value)
  {
    try
    {
      if (value == null || value.trim().isEmpty())
        return getDefaultValue();
      
      Constructor c = getType().getConstructor(String.class);
      return c.newInstance(value.trim());
    } catch (Exception ex)
    {
      throw new RuntimeException(ex);
    }
  }

  /**
   * Vraci default hodnotu pro tento klic.
   * @return podle typu: Boolean -> FALSE, jinak NULL
   */
  public Object getDefaultValue()
  {
    // Constants that override this method return their own value instead.
    return getType() == Boolean.class ? Boolean.FALSE : null;
  }
}

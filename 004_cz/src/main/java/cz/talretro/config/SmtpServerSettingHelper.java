/*
 * Reads, stores, removes and checks the SMTP configuration, which is kept as one JSON string under
 * the "smtpConf" key of a database-backed setting store. getSmtpConfSettingFromDB parses that
 * string into an SmtpConf and decrypts the password. saveSmtpConf goes the other way and puts the
 * password back in encrypted form. getSmtpConfSetting prefers the stored value and asks the server
 * through the client connector only when none is usable. checkValid uses the project bundle for
 * its error messages.
 */
package cz.talretro.config;

import cz.talretro.WSProject;
import cz.talretro.api.SmtpAuthenticator;
import cz.talretro.api.SmtpConf;
import cz.talretro.client.TalreTroClient;
import cz.talretro.service.WSErrorException;
import cz.talretro.service.WSNotAuthorizedException;
import cz.talretro.service.WSServerStateException;
import cz.talretro.util.AuthUtils;
import cz.talretro.util.WSValidationUtil;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.rmi.NotBoundException;
import java.security.GeneralSecurityException;

import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SmtpServerSettingHelper {

   private static final Logger LOG            = LoggerFactory.getLogger(SmtpServerSettingHelper.class);

   /**
    * Writing null under this key, as removeSmtpConfSetting does, clears the stored configuration,
    * so later reads fall back to the server.
    */
   public static final String SMTP_CONF_KEY = "smtpConf";

   final WSDbSettingHelper  dbSettingHelper;

   final WSBundle           bundle;

   public SmtpServerSettingHelper(WSProject project) {
      dbSettingHelper = new WSDbSettingHelper(project, /* synchrSrv */true);
      bundle = project.getBundle();
   }

   /**
    * Provide SMTP server setting for the current company, falling back to the server setting.
    */
   public SmtpConf getSmtpConfSetting() {
      // The database value wins; a null here means either nothing is stored or the stored JSON
      // could not be turned into a configuration.
      SmtpConf conf = getSmtpConfSettingFromDB();
      if (conf == null) {
         try {
            // Connection, authorization and server-state failures are only logged, so the method
            // can still return null to its caller.
            conf = TalreTroClient.getConnector().getServerXMLSmtpConf(TalreTroClient.getAuthenticator());
         } catch (NotBoundException | IOException | WSServerStateException
               | WSNotAuthorizedException ex) {
            LOG.error("Could not get SMTP server setting from server.", ex);
         }
      }
      return conf;
   }

   /**
    * Provide Value of stored SMTP server setting.
    */
   public SmtpConf getSmtpConfSettingFromDB() {
      // A missing setting skips parsing and ends in the final null.
      String smtpSetting = dbSettingHelper.getValueString(SMTP_CONF_KEY);
      if (smtpSetting != null) {
         try {
            JSONObject json = new JSONObject(smtpSetting);
            // host, port and encryptionMode are read with getString, which throws JSONException
            // when the key is absent; that is caught below, so the whole configuration becomes
            // null. The other keys use optString, which yields an empty string when absent.
            String host = json.getString("host");
            String port = json.getString("port");
            String defaultFrom = json.optString("defaultFrom");
            String user = json.optString("username");
            // The stored password is the encrypted form written by saveSmtpConf; a
            // GeneralSecurityException from decryption is caught below and the result is null.
            String password = AuthUtils.decryptPassword(json.optString("password"));
            String encryption = json.getString("encryptionMode");

            // An authenticator is built only when both user and password are non-blank; for
            // example, a username with an empty password gives a configuration without
            // authentication.
            SmtpAuthenticator smtpAuth =
                  (WSValidationUtil.isNotBlank(user) && WSValidationUtil.isNotBlank(password))
                        ? new SmtpAuthenticator(user, password)
                        : null;
            // valueOf throws IllegalArgumentException for a name that is not a constant of the
            // enum; it is caught below, so an unknown mode discards the whole setting.
            SmtpConf.EncryptionMode encMode = SmtpConf.EncryptionMode.valueOf(encryption);

            return new SmtpConf(host, port, defaultFrom, encMode, smtpAuth);
         } catch (JSONException | GeneralSecurityException | IllegalArgumentException ex) {
            LOG.error(ex.getLocalizedMessage(), ex);
         }
      }

      return null;
   }

   /**
    * Stores SMTP server setting into DB setting
    *
    * @param smtpConf
    * @throws JSONException
    * @throws GeneralSecurityException
    * @throws UnsupportedEncodingException
    */
   public void saveSmtpConf(SmtpConf smtpConf) throws JSONException, GeneralSecurityException,
         UnsupportedEncodingException {
      // Any "password" entry from toJSONObject is replaced by the encrypted password. Without an
      // authenticator, or with a blank password, the JSON is stored as toJSONObject built it.
      JSONObject json = smtpConf.toJSONObject();
      if ((smtpConf.getAuthenticator() != null)
            && WSValidationUtil.isNotBlank(smtpConf.getAuthenticator().getPassword())) {
         json.put("password",
               AuthUtils.encryptPassword(smtpConf.getAuthenticator().getPassword()));
      }
      dbSettingHelper.putValue(SMTP_CONF_KEY, json.toString());
   }

   /**
    * Removes stored SMTP server setting.
    */
   public void removeSmtpConfSetting() {
      dbSettingHelper.putValue(SMTP_CONF_KEY, null);
   }

   /**
    * Validates SMTP server settings.
    *
    * @param host
    * @param port
    * @param mailFrom
    * @throws WSErrorException When validation error occured.
    */
   public void checkValid(String host, String port, String mailFrom) throws WSErrorException {
      // All three values are required before the address format is checked. The bundle is given a
      // message key together with the Czech text.
      if (WSValidationUtil.isBlank(host) || WSValidationUtil.isBlank(port)
            || WSValidationUtil.isBlank(mailFrom)) {
         throw new WSErrorException(
               bundle.getMessageTitle(
                     "nastavSmtpServerURLPortDefFromEmpty",
                     "'Adresa serveru', 'port serveru' a 'výchozí odesílatel' jsou povinné pro nastavení SMTP serveru."));
      }
      // mailFrom is known to be non-blank here, so only its format decides.
      if (!WSValidationUtil.isValidEmail(mailFrom)) {
         throw new WSErrorException(
               bundle.getMessageTitle(
                     "nastavSmtpServerDefaultFromError",
                     "Výchozí odesílatel musí obsahovat jednu adresu ve tvaru 'Jméno Příjmení <uzivatel@domena.cz>' nebo 'uzivatel@domena.cz'."));
      }
   }

}

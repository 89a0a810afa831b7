/*
 * Static entry points that send error and debug reports without a dialog, each passing kind
 * "error" or "debug" to the shared FixopiaComponentImpl.send. A fresh identifier is made unless
 * the caller supplies one, and args are passed as null, so addons fill them in. send logs send
 * failures instead of throwing them.
 */
package cz.cymebex.fixopia;

import cz.cymebex.fixopia.impl.FixopiaComponentImpl;

/**
 * Odesilani chybovych a ladicich hlaseni bez dialogu.
 *
 * Hlaseni jdou jen na adresu z nastaveni {@link FixopiaComponentImpl#URL_PROPERTY}; bez ni se
 * pouze zalogují.
 */
public final class Fixopia
{
   private Fixopia()
   {
   }

   public static FixopiaIdentifier generateIdentifier()
   {
      return FixopiaIdentifier.generate();
   }

   public static void sendErrorMail(Throwable cause)
   {
      sendErrorMail(cause, null);
   }

   public static void sendErrorMail(Throwable cause, String message)
   {
      FixopiaComponentImpl.getInstance().send(generateIdentifier(), "error", message, null, cause, null, null);
   }

   public static void sendErrorMail(FixopiaIdentifier id, String message)
   {
      FixopiaComponentImpl.getInstance().send(id, "error", message, null, null, null, null);
   }

   public static void sendDebugMail(String message, Object... args)
   {
      // Formats only when arguments are given, so a message with a literal percent sign and no
      // args is sent unchanged; ("%d files", 3) becomes "3 files".
      String text = args != null && args.length > 0 ? String.format(message, args) : message;
      FixopiaComponentImpl.getInstance().send(generateIdentifier(), "debug", text, null, null, null, null);
   }
}

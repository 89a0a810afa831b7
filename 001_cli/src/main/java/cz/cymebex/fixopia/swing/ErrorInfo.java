package cz.cymebex.fixopia.swing;

/**
 * Popis chyby pro {@link FixopiaDialog}: titulek okna, zprava pro uzivatele a pricina.
 */
public class ErrorInfo
{
   private final String title;

   private final String message;

   private final Throwable cause;

   public ErrorInfo(String title, String message, Throwable cause)
   {
      this.title = title;
      this.message = message;
      this.cause = cause;
   }

   public String getTitle()
   {
      return title;
   }

   public String getMessage()
   {
      return message;
   }

   public Throwable getCause()
   {
      return cause;
   }
}

package cz.cymebex.fixopia;

import java.util.UUID;

/**
 * Identifikator jednoho hlaseni; posila se s hlasenim, aby se dalo dohledat.
 */
public final class FixopiaIdentifier
{
   private final String id;

   FixopiaIdentifier(String id)
   {
      this.id = id;
   }

   static FixopiaIdentifier generate()
   {
      return new FixopiaIdentifier(UUID.randomUUID().toString());
   }

   public String getId()
   {
      return id;
   }

   @Override
   public String toString()
   {
      return id;
   }
}

package cz.cymebex.fixopia;

/**
 * Jedna doplnujici polozka hlaseni (nazev, popisek pro uzivatele a hodnota).
 */
public class FixopiaArg
{
   private final String name;

   private final String label;

   private final String value;

   /** Hodnotu doplnila aplikace sama, ne uzivatel na prikazove radce. */
   private final boolean system;

   public FixopiaArg(String name, String label, Object value, boolean system)
   {
      this.name = name;
      this.label = label;
      this.value = value != null ? String.valueOf(value) : null;
      this.system = system;
   }

   public String getName()
   {
      return name;
   }

   public String getLabel()
   {
      return label;
   }

   public String getValue()
   {
      return value;
   }

   public boolean isSystem()
   {
      return system;
   }
}

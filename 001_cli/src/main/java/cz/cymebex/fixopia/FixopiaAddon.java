package cz.cymebex.fixopia;

/**
 * Doplnuje polozky do hlaseni. Implementace se hledaji pres {@link java.util.ServiceLoader}
 * (META-INF/services/cz.cymebex.fixopia.FixopiaAddon).
 */
public interface FixopiaAddon
{
   FixopiaArgs getMap(FixopiaArgs map);
}

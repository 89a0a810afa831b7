/*
 * Turns the command line into entries for the Fixopia argument map: a fixed CLI entry set to
 * "true", then one entry for each unrecognised flag pair that Main stored in params.
 */
package cz.cymebex.fixopia.cli;

import cz.cymebex.fixopia.FixopiaAddon;
import cz.cymebex.fixopia.FixopiaArg;
import cz.cymebex.fixopia.FixopiaArgs;

import java.util.Map;

public class CliFixopiaAddon implements FixopiaAddon
{

   public FixopiaArgs getMap(FixopiaArgs map)
   {
      map.add(new FixopiaArg("CLI", "Command Line Interface","true",false));
      for (Map.Entry<String, String> arg : Main.params.entrySet())
      {
         // The key is passed as both of the first two constructor arguments.
         map.add(new FixopiaArg(arg.getKey(), arg.getKey(),arg.getValue(),false));
      }
      return map;
   }

}

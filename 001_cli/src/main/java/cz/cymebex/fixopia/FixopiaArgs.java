/*
 * An append-only list of report items that addons fill in turn, kept in insertion order. Readers
 * get only a read-only view, both from getArgs and through iteration.
 */
package cz.cymebex.fixopia;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Doplnujici polozky hlaseni v poradi, v jakem je addony pridaly.
 */
public class FixopiaArgs implements Iterable<FixopiaArg>
{
   private final List<FixopiaArg> args = new ArrayList<FixopiaArg>();

   public void add(FixopiaArg arg)
   {
      args.add(arg);
   }

   public List<FixopiaArg> getArgs()
   {
      return Collections.unmodifiableList(args);
   }

   public Iterator<FixopiaArg> iterator()
   {
      return getArgs().iterator();
   }
}

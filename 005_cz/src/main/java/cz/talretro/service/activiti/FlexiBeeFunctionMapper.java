/*
 * Resolves EL functions under the prefixes FlexiBee or fb, compared ignoring case, to public
 * static methods of the class flexibee.Tool loaded by name; any other prefix goes to the standard
 * Activiti mapper.
 */
package cz.talretro.service.activiti;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import org.activiti.engine.impl.el.ActivitiFunctionMapper;

public class FlexiBeeFunctionMapper extends ActivitiFunctionMapper {
  public static final String FLEXIBEE_PREFIX   = "FlexiBee";
  public static final String FLEXIBEE_PREFIX_2 = "fb";
  public static final String NOW = "now";

  public FlexiBeeFunctionMapper () {
	  super ();
  }

  @Override
  public Method resolveFunction(String prefix, String localName) {

    if (FLEXIBEE_PREFIX.equalsIgnoreCase(prefix) || FLEXIBEE_PREFIX_2.equalsIgnoreCase(prefix))
    {
      try
      {
        Class cls = Class.forName("flexibee.Tool");
        // The first declared method whose name matches ignoring case and that is public and static
        // wins; getDeclaredMethods has no set order, so overloads of one name resolve
        // unpredictably. With no match the parent mapper is asked.
        for(Method m : cls.getDeclaredMethods())
        {
          if (!m.getName().equalsIgnoreCase(localName))
            continue;

          if (!Modifier.isStatic(m.getModifiers()) || !Modifier.isPublic(m.getModifiers()))
            continue;

          return m;
        }
      }
      catch (ClassNotFoundException e)
      {
        throw new RuntimeException(e);
      }
    }
    return super.resolveFunction(prefix, localName);
  }
}

/*
 * Makes the FlexiBeeExpression visible to scripts under the names FlexiBee and fb, matched
 * ignoring case; containsKey and get agree, so any other name is reported absent and resolves to
 * null.
 */
package cz.talretro.service.activiti;

import org.activiti.engine.impl.scripting.Resolver;

public class FlexiBeeResolver implements Resolver {
	  private FlexiBeeExpression expression;

	  public FlexiBeeResolver(FlexiBeeExpression expression) {
	    this.expression = expression;
	  }

	  @Override
	  public boolean containsKey(Object property) {
	    if (!"FlexiBee".equalsIgnoreCase(property.toString()) && !"fb".equalsIgnoreCase(property.toString()))
	      return false;
	    return true;
	  }

	  @Override
	  public Object get(Object property) {
	    if (!"FlexiBee".equalsIgnoreCase(property.toString()) && !"fb".equalsIgnoreCase(property.toString()))
	      return null;
	    return expression;
	  }
}

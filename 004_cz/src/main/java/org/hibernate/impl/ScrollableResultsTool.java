package org.hibernate.impl;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.ResultSet;

import org.hibernate.ScrollableResults;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Helper class for accessing {@link ScrollableResults}.
 *
 */
public final class ScrollableResultsTool {

  private static final Logger LOG = LoggerFactory.getLogger(ScrollableResultsTool.class);

  /**
   * Calls the non-public {@link AbstractScrollableResults#getResultSet()} method using
   * the Java Reflection API. When the reflective call fails, the method is called directly.
   * 
   * @param result scrollable result, expected to be a {@link ScrollableResultsImpl}
   * @return the {@link ResultSet} of the given {@link ScrollableResults} instance
   */
  public static ResultSet getResultSetFromScrollableResult(ScrollableResults result) {
    // Any other ScrollableResults implementation fails here with ClassCastException.
    ScrollableResultsImpl scrollable = (ScrollableResultsImpl) result;
    try {
      // The lookup must name AbstractScrollableResults, because getDeclaredMethod does not find
      // methods inherited by the runtime class.
      Method method = AbstractScrollableResults.class.getDeclaredMethod("getResultSet");
      method.setAccessible(true);
      return (ResultSet) method.invoke(scrollable);
    } catch (NoSuchMethodException | InvocationTargetException | IllegalArgumentException
        | IllegalAccessException e) {
      LOG.error("Could not invoke AbstractScrollableResults.getResultSet on instance " + result, e);
      // This direct call compiles because the class sits in the org.hibernate.impl package. It is
      // used only when the reflective call fails.
      return scrollable.getResultSet();
    }
  }

  /**
   * Holds only static helpers and is never instantiated.
   */
  private ScrollableResultsTool() {
    super();
  }

}

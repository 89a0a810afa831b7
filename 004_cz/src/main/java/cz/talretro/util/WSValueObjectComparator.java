package cz.talretro.util;

import cz.talretro.vo.WSValueObject;

import java.util.Comparator;

/**
 * Poskytuje porovnávání value objektů.
 *
 * @param <T> - typ property, kterym porovnavame.
 */
public class WSValueObjectComparator<T> implements Comparator<WSValueObject>
{

  /**
   * Název property, podle které se porovnává
   */
  private final String propertyName;
  private final Comparator<T> comparator;
  private final boolean bAscending;

  /**
   * Vytvoří komparátor value objektů se vzestupným řazením.
   *
   * @param propertyName - název porovnávané property
   * @param comparator - komparátor hodnot property
   */
  public WSValueObjectComparator(String propertyName, Comparator<T> comparator)
  {
    this(propertyName, comparator, true);
  }

  public WSValueObjectComparator(String propertyName, Comparator<T> comparator,
          boolean bAscending)
  {
    this.propertyName = propertyName;
    this.comparator = comparator;
    this.bAscending = bAscending;
  }

  @Override
  public int compare(WSValueObject vo1, WSValueObject vo2)
  {
    // Unchecked cast. A property of another type fails only inside the comparator.
    T value1 = (T) vo1.getValue(propertyName);
    T value2 = (T) vo2.getValue(propertyName);

    // A WSPriorityComparator receives null values itself. Any other comparator is never called
    // with null.
    if (comparator instanceof WSPriorityComparator)
    {
      int result = comparator.compare(value1, value2);
      return bAscending ? result : -result;
    } else
    {
      int result;
      // Nulls sort before any value when ascending. Negating the result puts them last when
      // descending.
      if (value1 == null)
      {
        result = value2 == null ? 0 : -1;
      } else
      {
        result = value2 == null ? 1 : comparator.compare(value1, value2);
      }
      return bAscending ? result : -result;
    }
  }

}

/*
 * Serializable value object holding two strings and two Calendar values, all set once in the
 * constructor and read through getters.
 */
package cz.talretro.net.connector;

import java.io.Serializable;
import java.util.Calendar;

public final class TempObjectStoreInfo implements Serializable
{
  private static final long serialVersionUID = 1L;
  private final String storageKey;
  private final String storagePath;
  private final Calendar createdDate;
  private final Calendar validTo;

  /**
   * Arguments are stored as given, with no null or range checks.
   */
  public TempObjectStoreInfo(String storageKey, String storagePath, Calendar createdDate, Calendar validTo)
  {
    this.storageKey = storageKey;
    this.storagePath = storagePath;
    this.createdDate = createdDate;
    this.validTo = validTo;
  }

  public String getStorageKey()
  {
    return storageKey;
  }

  public String getStoragePath()
  {
    return storagePath;
  }

  public Calendar getCreatedDate()
  {
    return createdDate;
  }

  public Calendar getValidTo()
  {
    return validTo;
  }
}

/*
 * Holds the DAO flush-mode choices, WRITE and COMMIT.
 */
package cz.talretro.dao;

public interface WSDaoConstants {
  public enum WSFlushMode { WRITE, COMMIT };
}

/*
 * Decides whether a bank supports due-date features in a given payment file format. It keeps four
 * lookup tables, one per feature for foreign and one for domestic transfers. Each table maps a
 * format code to a list of bank codes that lack the feature. The static block fills only one
 * entry: foreign GEMINI for RB, which cannot use a due date. Every other combination is reported
 * as supported.
 */
package cz.talretro.service.eban.impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *  Pomocna trida pro nastaveni specifik bank.
 *
 */
public final class BankConfHelper {

  /**
   * Czech and Slovak bank codes used as list values in the tables below.
   */
  public static final String FIO_CZ = "2010";
  public static final String FIO_SK = "8330";
  public static final String KB = "0100";
  public static final String UNICREDIT = "2700";
  public static final String CESKA_SPORITELNA = "0800";
  public static final String RB = "5500";
  public static final String CITIBANK = "2600";
  public static final String CSOB = "0300";

  /**
   * Keyed by bank format code; each value lists bank codes for which due dates taken from items
   * are unsupported.
   */
  private static final Map<String, List<String>> UNSUPPORTED_BANK_FORMAT_ZAHR_DAT_SPLAT_POL = new HashMap<String, List<String>>();
  private static final Map<String, List<String>> UNSUPPORTED_BANK_FORMAT_TUZ_DAT_SPLAT_POL = new HashMap<String, List<String>>();
  
  /**
   * Same layout, for formats where a due date cannot be used at all.
   */
  private static final Map<String, List<String>> UNSUPPORTED_BANK_FORMAT_ZAHR_DAT_SPLAT_NOT_USED = new HashMap<String, List<String>>();
  private static final Map<String, List<String>> UNSUPPORTED_BANK_FORMAT_TUZ_DAT_SPLAT_NOT_USED = new HashMap<String, List<String>>();
  
  private BankConfHelper() {
    // empty
  }
  
  static {
    // RB ve formatu GEMINI (zahranicni) nepodporuje pouziti data splatnosti
    UNSUPPORTED_BANK_FORMAT_ZAHR_DAT_SPLAT_NOT_USED.put("GEMINI", Arrays.asList(RB));
  }
  
  /**
   * Picks the foreign or domestic table for due dates from items. Both tables are currently empty,
   * so the result is true.
   */
  public static boolean isDatSplatZPolozekSupported(String bankFormatCode, String bankCode, boolean zahranicni) {
    if (zahranicni) {
      return isFormatSupported(UNSUPPORTED_BANK_FORMAT_ZAHR_DAT_SPLAT_POL, bankFormatCode, bankCode);
    } else {
      return isFormatSupported(UNSUPPORTED_BANK_FORMAT_TUZ_DAT_SPLAT_POL, bankFormatCode, bankCode);
    }
  }

  /**
   * For example, format GEMINI with bank 5500 gives false when zahranicni is true, and true when
   * it is false.
   */
  public static boolean isDatSplatUseSupported(String bankFormatCode, String bankCode, boolean zahranicni) {
    if (zahranicni) {
      return isFormatSupported(UNSUPPORTED_BANK_FORMAT_ZAHR_DAT_SPLAT_NOT_USED, bankFormatCode, bankCode);
    } else {
      return isFormatSupported(UNSUPPORTED_BANK_FORMAT_TUZ_DAT_SPLAT_NOT_USED, bankFormatCode, bankCode);
    }
  }

  /**
   * A format code missing from the map, including null, counts as supported. The result is false
   * only when the bank code is listed for that format.
   */
  private static boolean isFormatSupported(Map<String, List<String>> notSupportedMap, String bankFormatCode, String bankCode) {
    List<String> banky = notSupportedMap.get(bankFormatCode);
    if (banky != null && banky.contains(bankCode)) {
      return false;
    }
    return true;
  }
  
}

/*
 * Pairs each action constant with a fixed integer code, not its ordinal.
 */
package cz.talretro.vo.reports;

public enum RegzecActionType {
  A1(1),

  A2(2),

  A3(3),

  A4(4),

  A8(8),

  P1(9),

  P2(10);

  private final int code;

  private RegzecActionType(int code) {
    this.code = code;
  }

  public int getCode() {
    return code;
  }
}

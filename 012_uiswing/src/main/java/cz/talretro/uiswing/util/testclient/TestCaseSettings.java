package cz.talretro.uiswing.util.testclient;

/**
 * Settings for individual test cases
 */
public class TestCaseSettings {
  private String name;
  /**
   * No range is enforced; zero or negative values are stored as given.
   */
  private int numInstances;
  private int period;
  private int custom;
  /**
   * Name of this settings
   */
  public String getName() {
    return name;
  }
  /**
   * Set name
   */
  public void setTName(String name) {
    // This setter writes the value that getName returns.
    this.name = name;
  }
  /**
   * Number of test instances to be started
   */
  public int getNumInstances() {
    return numInstances;
  }

  /**
   * Number of test instances to be started
   */
  public void setNumInstances(int numInstances) {
    this.numInstances = numInstances;
  }

  /**
   * Delay before starting test
   */
  public int getPeriod() {
    return period;
  }

  /**
   * Delay before starting test
   */
  public void setPeriod(int period) {
    this.period = period;
  }

  /**
   * Test-specific setting (eg. query to load)
   */
  public int getCustom() {
    return custom;
  }

  /**
   * Test-specific setting (eg. query to load etc.)
   */
  public void setCustom(int custom) {
    this.custom = custom;
  }

}

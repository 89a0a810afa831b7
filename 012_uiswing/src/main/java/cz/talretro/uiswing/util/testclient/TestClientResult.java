package cz.talretro.uiswing.util.testclient;

import java.util.LinkedList;

/**
 * Test report.
 */
public class TestClientResult {

  private final String os;
  private final String javaVer;
  private final LinkedList<ActionResult> results;
  private final TestClientSettings settings;

  /**
   * Creates a new object
   */
  public TestClientResult(final String os, final String javaVer, final LinkedList<ActionResult> results, final TestClientSettings settings) {
    this.os = os;
    this.javaVer = javaVer;
    // The list is stored as given, and getResults returns that same instance, so later changes by
    // the caller show up in this report.
    this.results = results;
    this.settings = settings;
  }

  /**
   * Operating system used
   */
  public String getOs() {
    return os;
  }

  /**
   * Java version used
   */
  public String getJavaVer() {
    return javaVer;
  }

  /**
   * List of test results
   */
  public LinkedList<ActionResult> getResults() {
    return results;
  }

  /**
   * Configuration used for the test
   */
  public TestClientSettings getSettings() {
    return settings;
  }

}

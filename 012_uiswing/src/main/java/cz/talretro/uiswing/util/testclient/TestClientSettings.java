package cz.talretro.uiswing.util.testclient;

import java.util.ArrayList;
import java.util.List;

/**
 * Test client configuration, read from the XML settings file.
 */
public class TestClientSettings {
  private String host;
  private int port;
  private String userName;
  private String password;
  private String company;
  /** Delete the written test data after the test. */
  private boolean cleanup;
  /** Watchdog timeout of one action in ms. */
  private int timeout;
  private List<TestCaseSettings> tests = new ArrayList<TestCaseSettings>();

  public String getHost() {
    return host;
  }

  public void setHost(String host) {
    this.host = host;
  }

  public int getPort() {
    return port;
  }

  public void setPort(int port) {
    this.port = port;
  }

  public String getUserName() {
    return userName;
  }

  public void setUserName(String userName) {
    this.userName = userName;
  }

  public String getPassword() {
    return password;
  }

  public void setPassword(String password) {
    this.password = password;
  }

  /**
   * Company (database) to log in to
   */
  public String getCompany() {
    return company;
  }

  public void setCompany(String company) {
    this.company = company;
  }

  public boolean isCleanup() {
    return cleanup;
  }

  public void setCleanup(boolean cleanup) {
    this.cleanup = cleanup;
  }

  public int getTimeout() {
    return timeout;
  }

  public void setTimeout(int timeout) {
    this.timeout = timeout;
  }

  /**
   * Settings of the individual test cases; an empty list when the file names none
   */
  public List<TestCaseSettings> getTests() {
    return tests != null ? tests : new ArrayList<TestCaseSettings>();
  }

  public void setTests(List<TestCaseSettings> tests) {
    this.tests = tests;
  }

  /**
   * Settings of the named test case (case-insensitive), or null
   */
  public TestCaseSettings getMySettings(String name) {
    for (TestCaseSettings test : getTests()) {
      if (test.getName() != null && test.getName().equalsIgnoreCase(name)) {
        return test;
      }
    }
    return null;
  }
}

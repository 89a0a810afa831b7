package cz.talretro.uiswing.util.testclient;

/**
 * Result of one test client action.
 */
public class ActionResult {
  private final TestClientAction action;
  private final ActionResultState result;
  /** Duration of the action in ms. */
  private long time;
  private String closedDialogs;
  private String exception;
  private String message;

  public ActionResult(final TestClientAction action, final ActionResultState result) {
    this.action = action;
    this.result = result;
  }

  public TestClientAction getAction() {
    return action;
  }

  public ActionResultState getResult() {
    return result;
  }

  public long getTime() {
    return time;
  }

  public void setTime(long time) {
    this.time = time;
  }

  /**
   * Titles of the dialogs closed by the dialog killer during the action
   */
  public String getClosedDialogs() {
    return closedDialogs;
  }

  public void setClosedDialogs(String closedDialogs) {
    this.closedDialogs = closedDialogs;
  }

  /**
   * Stack trace or message of the exception that failed the action
   */
  public String getException() {
    return exception;
  }

  public void setException(String exception) {
    this.exception = exception;
  }

  public String getMessage() {
    return message;
  }

  public void setMessage(String message) {
    this.message = message;
  }
}

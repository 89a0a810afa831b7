package cz.talretro.uiswing.util.testclient;

/**
 * Type of action which is being tested
 */
public enum TestClientAction {
  Startup,
  Login,
  CompanySelection,
  KeepConnection,
  SimulateLoad,
  OpenConnections,
  WriteData;

  /**
   * Returns next action in order (null if there is no action)
   */
  public static TestClientAction getNextAction(final TestClientAction action){
    // The declaration order defines the sequence; reordering the constants changes the next
    // action. WriteData and a null argument both give null.
    TestClientAction[] array= TestClientAction.values();
    for (int i = 0; i < array.length; i++) {
      TestClientAction tca = array[i];
      if (tca==action){
        if (array.length>i+1){
          return array[i+1];
        } else {
          return null;
        }
      }
    }
    return null;
  }

  /**
   * Returns true if this action belongs to the startup phase
   */
  public static boolean isStartup(final TestClientAction action){
    // A null action throws NullPointerException, because the switch is on an enum.
    switch (action) {
      case Startup:
      case Login:
      case CompanySelection:
        return true;
      default:
        return false;
    }
  }

}

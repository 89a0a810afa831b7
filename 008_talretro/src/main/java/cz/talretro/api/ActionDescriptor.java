package cz.talretro.api;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * An action that can be run on a record of an evidence: its id, title, when it makes sense,
 * whether it is available, and whether it runs as a service on the stored record.
 */
public class ActionDescriptor implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Actions that change the lock state of a record, by the Czech or English name they can be asked
     * for.
     */
    private static final Map<String, String> LOCKING_ACTIONS = new HashMap<>();

    static {
        LOCKING_ACTIONS.put("lock", "lock");
        LOCKING_ACTIONS.put(ActionsConstants.LOCK_FOR_UCETNI, ActionsConstants.LOCK_FOR_UCETNI);
        LOCKING_ACTIONS.put(ActionsConstants.LOCK_FOR_UCETNI_EN, ActionsConstants.LOCK_FOR_UCETNI);
        LOCKING_ACTIONS.put("unlock", "unlock");
    }

    private final String actionId;

    private final String actionName;

    private final ActionMakesSense actionMakesSense;

    private final boolean enabled;

    private final ActionDescriptorIsService isService;

    public ActionDescriptor(String actionId, String actionName, ActionMakesSense actionMakesSense, boolean enabled,
            ActionDescriptorIsService isService) {
        this.actionId = actionId;
        this.actionName = actionName;
        this.actionMakesSense = actionMakesSense;
        this.enabled = enabled;
        this.isService = isService;
    }

    public String getActionId() {
        return actionId;
    }

    public String getActionName() {
        return actionName;
    }

    public ActionMakesSense getActionMakesSense() {
        return actionMakesSense;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public ActionDescriptorIsService getIsService() {
        return isService;
    }

    public static boolean isLockingAction(String actionName) {
        return actionName != null && LOCKING_ACTIONS.containsKey(actionName.toLowerCase());
    }

    /**
     * The lock action for a name accepted by isLockingAction, null for any other name.
     */
    public static String translateLockingAction(String actionName) {
        return actionName == null ? null : LOCKING_ACTIONS.get(actionName.toLowerCase());
    }
}

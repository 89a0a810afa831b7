package cz.talretro.api;

/**
 * When an action can be offered for a record.
 */
public enum ActionMakesSense {
    ONLY_WITH_INSTANCE, ONLY_WITH_INSTANCE_AND_NOT_IN_EDIT
}

package cz.talretro.api;

/**
 * Access to the localized texts of the program: titles of actions, dialogs and labels, label
 * descriptions and messages with a default text and parameters.
 */
public interface BundleAccessor {

    String getActionTitle(String key);

    String getDialogTitle(String key);

    String getLabelTitle(String key);

    String getLabelDescription(String key);

    String getMessage(String itemName, String defaultMessage);

    String getMessage(String itemName, String defaultMessage, Object... params);
}

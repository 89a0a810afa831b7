/*
 * Declares one method that builds a WSButton for a given WSProject.
 */
package cz.talretro.uiswing.util;

import cz.talretro.WSProject;
import cz.talretro.uiswing.component.WSButton;

public interface MailUiUtil {

    public WSButton createMailComboButton(final WSProject project);
}

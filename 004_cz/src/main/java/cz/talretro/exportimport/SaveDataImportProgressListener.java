/*
 * Shows import progress for integer form identifiers, labelling each step with the title of the
 * form registered under that number.
 */
package cz.talretro.exportimport;

import cz.talretro.service.WSFormInfo;
import cz.talretro.service.WSFormInfoSettings;
import cz.talretro.util.WSRunnableTask;

/**
 * Progress listener při importu.
 */
public class SaveDataImportProgressListener extends TaskImportProgressListener<Integer> {

    public SaveDataImportProgressListener(WSRunnableTask task) {
        super(task);
    }

    @Override
    protected String getTitleFromIdentifier(Integer identifier) {
        if (identifier != null) {
            WSFormInfo formInfo = WSFormInfoSettings.getFormInfo(identifier.intValue());
            if (formInfo != null) {
                return formInfo.getTitle();
            }
        }
        
        // Reached for a null identifier or one without form info, giving labels such as "<42>" or
        // "<null>".
        return "<" + identifier + ">";
    }

}

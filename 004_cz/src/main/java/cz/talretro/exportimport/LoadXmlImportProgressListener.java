/*
 * Progress listener whose items are identified by tag names; each tag is mapped to a master form
 * id, and that form's title is used, falling back to the tag itself when no form info is found.
 */
package cz.talretro.exportimport;

import cz.talretro.service.EvidenceTypeMapping;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.WSFormInfoSettings;
import cz.talretro.util.WSRunnableTask;

public class LoadXmlImportProgressListener extends TaskImportProgressListener<String> {

    public LoadXmlImportProgressListener(WSRunnableTask task) {
        super(task);
    }

    @Override
    protected String getTitleFromIdentifier(String identifier) {
        int formId = EvidenceTypeMapping.getMasterFormIdForTagName(identifier);
        WSFormInfo formInfo = WSFormInfoSettings.getFormInfo(formId);
        return (formInfo != null) ? formInfo.getTitle() : identifier;
    }

}

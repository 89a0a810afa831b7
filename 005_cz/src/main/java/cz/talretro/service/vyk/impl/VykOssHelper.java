/*
 * Chooses a Slovak or Czech OSS XML creator once, from the project's legislation, and passes
 * document building and writing to a file on to it.
 */
package cz.talretro.service.vyk.impl;

import cz.talretro.service.vyk.impl.ossXml.CzVykazOssXmlCreator;
import cz.talretro.service.vyk.impl.ossXml.SkVykazOssXmlCreator;
import cz.talretro.service.vyk.impl.ossXml.VykOssInfo;
import cz.talretro.service.vyk.impl.ossXml.VykazOssXmlCreator;

import java.io.File;
import java.io.FileNotFoundException;

import javax.xml.transform.TransformerException;

import org.w3c.dom.Document;

public class VykOssHelper {

    private final VykazOssXmlCreator creator;

    /**
     * info goes to whichever creator is chosen; the field is final, so the choice cannot change
     * afterwards.
     */
    public VykOssHelper(VykOssBLImpl vykOssBL, VykOssInfo info) {
        if (vykOssBL.getProject().isSlovenskaLegislativa()) {
            creator = new SkVykazOssXmlCreator(info);
        } else {
            creator = new CzVykazOssXmlCreator(info);
        }
    }

    public Document createVykOssXml() {
        return creator.createVykOssXml();
    }

    public void saveDocument(Document xmlDocument, File file)
            throws FileNotFoundException, TransformerException {
        creator.writeXml(xmlDocument, file);
    }
}

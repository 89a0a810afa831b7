/*
 * Base for OSS report XML builders: createVykOssXml picks one mode from info's flags and calls the
 * matching hook, which fills the inherited doc.
 */
package cz.talretro.service.vyk.impl.ossXml;

import cz.talretro.util.XMLCreator;
import cz.talretro.vo.vyk.VykOss;

import org.w3c.dom.Document;

public abstract class VykazOssXmlCreator extends XMLCreator {

    protected final VykOssInfo info;

    public VykazOssXmlCreator(VykOssInfo info) {
        this.info = info;
    }

    public Document createVykOssXml() {
        if (info.isRezimEU()) {
            createVykOssXmlRezimEu();
        } else if (info.isRezimMimoEu()) {
            createVykOssXmlRezimMimoEu();
        } else if (info.isDovozniRezim()) {
            createVykOssXmlDovozniRezim();
        }
        return doc;
    }

    protected abstract void createVykOssXmlDovozniRezim();

    protected abstract void createVykOssXmlRezimMimoEu();

    protected abstract void createVykOssXmlRezimEu();

    /**
     * A row counts as exportable only when its EUR VAT sum is non-null and non-zero.
     */
    public boolean isExportRowToXml(VykOss row) {
        return row.getSumDphEur() != null && row.getSumDphEur() != 0;
    }

    public boolean isEmptyRows() {
        return info.getVykOssRadek().stream().noneMatch(this::isExportRowToXml);
    }

}

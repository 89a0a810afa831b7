package cz.talretro.stapler.export;

import cz.talretro.vo.WSIdable;

/**
 * Gives the URLs written into an export for a list of records and for a single record.
 */
public interface XmlExportUrlResolver {

    String getListUrl(int formId);

    String getDetailUrl(int formId, WSIdable vo);
}

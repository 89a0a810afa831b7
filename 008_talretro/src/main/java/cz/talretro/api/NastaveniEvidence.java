/*
 * Declares an evidence that reads the current settings and single values from them, manages logo
 * and podraz files per company id, and reads, saves and deletes an SMTP configuration. The plain
 * reads report failures as WSDaoException, while the company and SMTP operations use
 * WSBusinessException.
 */
package cz.talretro.api;

import cz.talretro.dao.WSDaoException;
import cz.talretro.service.WSBusinessException;
import cz.talretro.vo.WSIdable;

import java.io.File;

public interface NastaveniEvidence extends Evidence {
    WSIdable getAktualniNastaveni(RequestArgs requestArgs) throws WSDaoException;

    String getStatLegislativyCode(RequestArgs requestArgs) throws WSDaoException;

    String getContactEmail(RequestArgs requestArgs) throws WSDaoException;

    String getIc(RequestArgs requestArgs) throws WSDaoException;

    /**
     * logoId and podrazId return a boxed Integer, while createLogo and createPodraz return a
     * primitive int.
     */
    Integer logoId(int idFirmy, RequestArgs requestArgs) throws WSBusinessException;

    Integer podrazId(int idFirmy, RequestArgs requestArgs) throws WSBusinessException;

    int createLogo(int idFirmy, File ioStream, String originalFileName, RequestArgs requestArgs) throws WSBusinessException;

    int createPodraz(int idFirmy, File ioStream, String originalFileName, RequestArgs requestArgs) throws WSBusinessException;

    void deleteLogo(int idFirmy, RequestArgs requestArgs) throws WSBusinessException;

    void deletePodraz(int idFirmy, RequestArgs requestArgs) throws WSBusinessException;

    SmtpNastaveni getSmtpConf(String id, RequestArgs requestArgs) throws WSBusinessException;

    void setSmtpConf(SmtpNastaveni smtp, RequestArgs requestArgs) throws WSBusinessException;

    /**
     * Unlike getSmtpConf and setSmtpConf, this declares no checked exception.
     */
    void deleteSmtpConf(RequestArgs requestArgs);
}

/*
 * Payroll flavour of the mail utility. It adds form id 58201 to the base list of forms that offer
 * mailing. For those forms it builds a mail action that attaches an encrypted payslip report fed
 * by the form's own business logic. A payroll-specific mail controller then handles the sending.
 */
package cz.talretro.uiswing.util;

import cz.talretro.reports.impl.WSReportDescriptor;
import cz.talretro.reports.impl.WSReportImpl;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.export.MzdyMailController;
import cz.talretro.uiswing.form.WSForm;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.vo.WSValueObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.swing.Action;

public class MzdyMailUtil extends MailUtil {

    /**
     * These ids are appended to the base class ids in getFormIdsWithMail.
     */
    private static List<Integer> FORMS_WITH_MAIL_IDS = new ArrayList<Integer>(Arrays.asList(
    		58201
    		));

    public MzdyMailUtil(WSForm ownerForm) {
    	super(ownerForm);
    }

    public Action createMailAction() {
        // Returns null for forms outside the mail list, so callers must handle a missing action.
        if (getFormIdsWithMail().contains(ownerForm.getFormInfo().getId())) {
        	// Pro simulaci reportu pro odeslani jako prilohy v nastavene emailu vytvorim reportImpl
            String reportPath = "/resources/wsreports/";
        	WSReportDescriptor rd = new WSReportDescriptor(reportPath + "zamestnanci/zamVyplPaska/vyplatniPaska.jasper", "perAktualMzdy", "1");
					// The report is marked for encryption before it is passed to the mail action
					// as an attachment.
					rd.setEncrypted("TRUE");
					WSReportImpl reportBL = new WSReportImpl(rd);
					// The report takes its data from the owner form's business logic, so it covers
					// the same records the form shows.
					reportBL.setDataBL(ownerForm.getVoBL());

            return super.createMailAction(Arrays.asList(reportBL));
        }
        return null;
    }
    
    @Override
    protected MzdyMailController createMailController(WSValueObjectBL voBL, WSGUIPanel gui, WSFormPane ownerForm, WSTableBController tbc, Map<WSValueObject, List<WSReportImpl>> repBLsByPrintVO) {
        return new MzdyMailController(voBL, gui, ownerForm, tbc, repBLsByPrintVO);
    }
    

    @Override
    protected List<Integer> getFormIdsWithMail() {
    	// The result is the base ids followed by this class's ids; duplicates are not removed.
    	List<Integer> allIds = super.getFormIdsWithMail();
    	allIds.addAll(FORMS_WITH_MAIL_IDS);
    	return allIds;
    }
}

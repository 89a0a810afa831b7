/*
 * PDF printing for the accounting project, which plugs its own pieces into PdfPrintController. The
 * ISDOC payload, certificate check and signer choice are delegated to IsDocHelper, ReportUtil and
 * OsCertB. For Doklad objects the extra file-name part is built from the document properties named
 * in the EXPORT_DOPLNOVAT_DO_JMENA_SOUBORU parameter.
 */
package cz.talretro.uiswing.export;

import cz.talretro.reports.Exportable;
import cz.talretro.reports.PdfSigner;
import cz.talretro.reports.impl.WSReportImpl;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.dok.impl.IsDocHelper;
import cz.talretro.service.report.ReportUtil;
import cz.talretro.service.w.impl.ParamConstants;
import cz.talretro.service.w.impl.ParamProvider;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.w.OsCertB;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.dok.Doklad;

/**
 * PDF report controller for Talretro/UCTO.<br>
 */
public class UctoPdfPrintController extends PdfPrintController {

    public UctoPdfPrintController(WSValueObjectBL bl, WSGUIPanel gui, WSFormPane ownerForm, WSTableBController tbc, WSReportImpl reportBL) {
        super(bl, gui, ownerForm, tbc, reportBL);
    }

    @Override
    protected byte[] generateIsdocIfNeeded(WSValueObjectBL voBL, WSValueObject vo, PdfSigner signer) throws WSBusinessException {
        return IsDocHelper.getIsdoc(voBL, vo, signer);
    }

    @Override
    protected PdfSigner choosePdfSigner() throws WSBusinessException {
        // Opens the OS certificate selection with the owning form as parent; the false flag is
        // passed through unchanged.
        return OsCertB.selectOsCertHelper(logika, ownerForm, false);
    }

    @Override
    protected boolean isCertHelperNeeded(Exportable report) {
        return ReportUtil.isCertHelperNeeded(report);
    }

    @Override
    protected String createCodeAdded(Object vo) {
        // The parent's value is kept as the result for non-Doklad objects and when the parameter
        // is empty.
        String result = super.createCodeAdded(vo);
        if (vo instanceof Doklad) {
            Doklad doklad = (Doklad) vo;
            // Assumes the BL's project is an UctoProject; another project type would fail the
            // cast.
            ParamProvider pp = ((UctoProject) getVoBL().getProject()).getParamProvider();
            String parametr = pp.getStringValue(ParamConstants.Parameter.EXPORT_DOPLNOVAT_DO_JMENA_SOUBORU, (Object[]) null);
            if (parametr != null && !parametr.isEmpty()) {
                StringBuilder buff = new StringBuilder();
                // The parameter is a comma-separated list of property names, e.g. "cislo,datum"
                // with values 2024001 and 15.3. gives "2024001-15.3".
                String[] parametry = parametr.split(",");
                for (int i = 0; i < parametry.length; i++) {
                    String propName = parametry[i];
                    Object propValue = doklad.getValue(propName);
                    // Null properties add nothing, and if the parameter is set but every listed
                    // property is null the result is an empty string that replaces the parent's
                    // value.
                    if (propValue != null) {
                        // The dash is added by list position, not by whether text was already
                        // appended, so a null first property with second value X yields "-X".
                        if (i > 0) {
                            buff.append("-");
                        }
                        buff.append(propValue.toString());
                    }
                }
                return buff.toString();
            }
        }
        return result;
    }
}

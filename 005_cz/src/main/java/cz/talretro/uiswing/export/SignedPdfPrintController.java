/*
 * A PdfPrintController subclass whose only change is the PdfSigner it returns. The constructor
 * passes all its arguments to the superclass, and the signer is chosen through OsCertB using the
 * inherited business logic and owner form.
 */
package cz.talretro.uiswing.export;

import cz.talretro.reports.Exportable;
import cz.talretro.reports.PdfSigner;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.w.OsCertB;
import cz.talretro.uiswing.table.WSTableBController;

public class SignedPdfPrintController extends PdfPrintController
{
	public SignedPdfPrintController(WSValueObjectBL logika, WSGUIPanel ownerGui, WSFormPane ownerForm,
			WSTableBController ownerController, Exportable reportSource)
	{
		super(logika, ownerGui, ownerForm, ownerController, reportSource);

	}

	/**
	 * Delegates signer selection to OsCertB.selectOsCertHelper with the inherited fields, and any
	 * WSBusinessException it throws reaches the caller unchanged.
	 */
	@Override
	protected PdfSigner getPdfSigner() throws WSBusinessException
	{
		return OsCertB.selectOsCertHelper(logika, ownerForm, false);
	}
}

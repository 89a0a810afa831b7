/*
 * Descriptor for action evidences that keeps the ActionEvidenceType, so getEvidenceType() returns
 * the narrower type; everything else goes to the base constructor, which leaves evidenceKind null.
 */
package cz.talretro.api;

public class ActionEvidenceDescriptor extends AbstractEvidenceDescriptor {
	
	private static final long serialVersionUID = -7125396465273298925L;
	
	private ActionEvidenceType evidenceType;

	public ActionEvidenceDescriptor() {
	}

	public ActionEvidenceDescriptor(ActionEvidenceType evidenceType, String evidenceName, ImportStatus importStatus,
	        String formCode, String translationKey, boolean evidenceAccess) {
		super(evidenceType, evidenceName, importStatus, formCode, translationKey, evidenceAccess);
		this.evidenceType = evidenceType;
	}

	@Override
	public ActionEvidenceType getEvidenceType() {
		return evidenceType;
	}

}

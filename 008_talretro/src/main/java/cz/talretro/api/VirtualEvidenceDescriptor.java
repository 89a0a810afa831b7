/*
 * Describes a virtual evidence. The constructor passes everything to AbstractEvidenceDescriptor
 * with the kind fixed to URL_ACTION and also keeps the VirtualEvidenceType, which getEvidenceType
 * returns.
 */
package cz.talretro.api;

public class VirtualEvidenceDescriptor extends AbstractEvidenceDescriptor {
	private static final long serialVersionUID = -7125396465273298925L;

	public VirtualEvidenceType virtualEvidenceType;

	/**
	 * Leaves virtualEvidenceType null, so getEvidenceType returns null until the public field is
	 * assigned.
	 */
	public VirtualEvidenceDescriptor() {
	}

	public VirtualEvidenceDescriptor(VirtualEvidenceType evidenceType, String evidenceName, ImportStatus importStatus, String formCode, String translationKey, boolean evidenceAccess) {
		super(evidenceType, evidenceName, importStatus, EvidenceKind.URL_ACTION, formCode, translationKey, evidenceAccess);

		virtualEvidenceType = evidenceType;
	}

	@Override
	public EvidenceTypeContract getEvidenceType() {
		return virtualEvidenceType;
	}
}

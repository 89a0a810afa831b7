/*
 * Describes one evidence for XML output and WebDAV listing: its name, path, import status, form
 * code, access flag and kind. Subclasses supply the evidence type. The tag name, code and Sencha
 * name are all read from that type's path on each call, while evidencePath is fixed once by the
 * constructor through ApiHelper. The translation key is hidden as a field but written through its
 * getter, and only when ApiHelper.isV2() holds.
 */
package cz.talretro.api;

import cz.talretro.vo.WebDavObj;

import java.io.Serializable;
import java.util.Date;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlTransient;

public abstract class AbstractEvidenceDescriptor implements Serializable, WebDavObj {

	private static final long serialVersionUID = 7599425892591421041L;

	public String evidenceName;

	public String evidencePath;

	public ImportStatus importStatus;

	public String formCode;
	
	public boolean evidenceAccess;

	public EvidenceKind evidenceKind;

	@XmlTransient
	public String translationKey;

	public AbstractEvidenceDescriptor() {
	}

	public AbstractEvidenceDescriptor(EvidenceTypeContract evidenceType, String evidenceName, ImportStatus importStatus,
			EvidenceKind evidenceKind, String formCode, String translationKey, boolean evidenceAccess) {
		// Delegates to the six-argument constructor, which leaves evidenceKind null, and then sets
		// the kind.
		this(evidenceType, evidenceName, importStatus, formCode, translationKey, evidenceAccess);
		this.evidenceKind = evidenceKind;
	}

	public AbstractEvidenceDescriptor(EvidenceTypeContract evidenceType, String evidenceName, ImportStatus importStatus,
			String formCode, String translationKey, boolean evidenceAccess) {
		this.evidenceName = evidenceName;
		// Uses the passed type, not getEvidenceType(), because a subclass assigns its own type
		// field only after this constructor returns, so the abstract getter would still give null
		// here.
		this.evidencePath = ApiHelper.getEvidencePath(evidenceType);
		this.importStatus = importStatus;
		this.formCode = formCode;
		this.translationKey = translationKey;
		this.evidenceAccess = evidenceAccess;
	}

	public abstract EvidenceTypeContract getEvidenceType();

	public String getTagName() {
		return getEvidenceType().getPath();
	}

	@Override
	public String getKod() {
		return getEvidenceType().getPath();
	}

	/** Vraci cestu evidence s '-' nahrazenymi za '_'. */
	public String getSenchaName() {
		return getEvidenceType().getPath().replace('-', '_');
	}

	public String getEvidenceName() {
		return evidenceName;
	}

	public String getEvidencePath() {
		return evidencePath;
	}

	public ImportStatus getImportStatus() {
		return importStatus;
	}

	public String getFormCode() {
		return formCode;
	}

	@Override
	public String getNazev() {
		return evidenceName;
	}

	@Override
	public Date getLastUpdate() {
		return null;
	}

	@XmlElement
	public String getTranslationKey() {
		return ApiHelper.isV2() ? translationKey : null;
	}

	public boolean hasEvidenceAccess() {
		return this.evidenceAccess;
	}
}

/*
 * Holds one document record as a JPA entity with plain fields: reference, type code, company name,
 * issue date, remaining amount, currency and an automatic-import flag. No table or column names
 * are given, so JPA derives them from the class and property names. The setters only store values
 * and fire no events.
 */
package cz.talretro.vo.w;

import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.ucto.Mena;

import jakarta.persistence.Entity;
import jakarta.persistence.FetchType;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;

import java.util.Calendar;

@Entity()
public class EFakturaKImportu extends WSValueObject {
	public static final String DOCUMENT_REF = "documentRef";
	public static final String TYP_DOKL_K = "typDoklK";
	public static final String NAZ_FIRMY = "nazFirmy";
	public static final String DAT_VYST = "datVyst";
	public static final String ZBYVA_UHRADIT_UBL = "zbyvaUhraditUbl";
	public static final String MENA = "mena";
	public static final String AUTO_IMPORT = "autoImport";

	private String documentRef;
	private String typDoklK;
	private String nazFirmy;
	private Calendar datVyst;
	private Double zbyvaUhraditUbl;
	private Mena mena;
	private Boolean autoImport;

	/**
	 * There is no GeneratedValue, so the id must be assigned before the entity is persisted.
	 */
	@Override
	@Id
	public int getId() {
		return super.getId();
	}

	public String getDocumentRef() {
		return documentRef;
	}

	public void setDocumentRef(String documentRef) {
		this.documentRef = documentRef;
	}

	public String getTypDoklK() {
		return typDoklK;
	}

	public void setTypDoklK(String typDoklK) {
		this.typDoklK = typDoklK;
	}

	public String getNazFirmy() {
		return nazFirmy;
	}

	public void setNazFirmy(String nazFirmy) {
		this.nazFirmy = nazFirmy;
	}

	public Calendar getDatVyst() {
		return datVyst;
	}

	public void setDatVyst(Calendar datVyst) {
		this.datVyst = datVyst;
	}

	/**
	 * Wrapper types here and in getAutoImport allow null, unlike primitive properties.
	 */
	public Double getZbyvaUhraditUbl() {
		return zbyvaUhraditUbl;
	}

	public void setZbyvaUhraditUbl(Double zbyvaUhraditUbl) {
		this.zbyvaUhraditUbl = zbyvaUhraditUbl;
	}

	/**
	 * The only relation of the class: the Mena is loaded lazily through the idMeny column.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "idMeny")
	public Mena getMena() {
		return mena;
	}

	public void setMena(Mena mena) {
		this.mena = mena;
	}

	public Boolean getAutoImport() {
		return autoImport;
	}

	public void setAutoImport(Boolean autoImport) {
		this.autoImport = autoImport;
	}

}

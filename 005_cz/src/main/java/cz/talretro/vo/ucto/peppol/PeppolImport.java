/*
 * JPA entity holding one import record: free-text strings, three Calendar dates, three boolean
 * switches, a nullable amount and six many-to-one references to other entities. Values move in and
 * out only through plain getters and setters, with no checks, defaults or conversions, so any
 * validation happens wherever the record is filled or read.
 */
package cz.talretro.vo.ucto.peppol;

import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.adr.SmerKod;
import cz.talretro.vo.dok.Bsp;
import cz.talretro.vo.dok.TypDokl;
import cz.talretro.vo.ucto.Mena;
import cz.talretro.vo.ucto.TypUcOp;

import jakarta.persistence.Entity;
import jakarta.persistence.ManyToOne;

import java.util.Calendar;

@Entity
public class PeppolImport extends WSValueObject {

	/**
	 * Each constant spells the name of the field it matches, so code that addresses properties by
	 * string stays correct only while constant and field are renamed together; for example
	 * TYP_DOKL is "typDokl" for the TypDokl reference, while TYP_DOKL_K is "typDoklK" for the
	 * separate String field.
	 */
	public static final String ID_ZDROJ_UBL = "idZdrojUbl";
	public static final String UBL = "ubl";
	public static final String TYP_DOKL = "typDokl";
	public static final String TYP_UC_OP = "typUcOp";
	public static final String SKLAD = "sklad";
	public static final String DAT_VYST = "datVyst";
	public static final String KONTROLA_DUPLICITY = "kontrolaDuplicity";
	public static final String ZALOZ_FIRMU = "zalozFirmu";
	public static final String ZALOZ_BANK_SPOJ = "zalozBankSpoj";
	public static final String NAZ_FIRMY = "nazFirmy";
	public static final String IC = "ic";
	public static final String CIS_DOSLE = "cisDosle";
	public static final String DAT_SPLAT = "datSplat";
	public static final String DAT_UCTO = "datUcto";
	public static final String MENA = "mena";
	public static final String ZBYVA_UHRADIT_UBL = "zbyvaUhraditUbl";
	public static final String TYP_DOKL_K = "typDoklK";
	public static final String FIRMA = "firma";
	public static final String IBAN = "iban";
	public static final String BUC = "buc";
	public static final String SMER_KOD = "smerKod";

	/**
	 * Plain strings with no length or format check; both stay null until set.
	 */
	private String idZdrojUbl;
	private String ubl;

	/**
	 * Many-to-one reference, so several import records may point to the same TypDokl row.
	 */
	@ManyToOne
	private TypDokl typDokl;

	@ManyToOne
	private TypUcOp typUcOp;

	@ManyToOne
	private Bsp sklad;

	/**
	 * Nullable; the setter stores the caller's Calendar object itself, so changing that object
	 * later also changes this date, and the same holds for datSplat and datUcto.
	 */
	private Calendar datVyst;

	/**
	 * The three switches are primitive booleans, so they start as false and can never be null,
	 * unlike the wrapper-typed fields.
	 */
	private boolean kontrolaDuplicity;

	private boolean zalozFirmu;

	private boolean zalozBankSpoj;

	private String nazFirmy;

	private String ic;

	private String cisDosle;

	private Calendar datSplat;

	private Calendar datUcto;

	@ManyToOne
	private Mena mena;

	/**
	 * Wrapper Double, so null is a separate state from 0.0 and callers that unbox it must handle
	 * null.
	 */
	private Double zbyvaUhraditUbl;

	/**
	 * Stored independently of the typDokl entity reference; setting one does not change the other.
	 */
	private String typDoklK;

	/**
	 * Kept apart from nazFirmy and ic: setting the reference does not fill those strings, nor do
	 * they select a firma.
	 */
	@ManyToOne
	private Adresar firma;

	private String iban;

	private String buc;

	@ManyToOne
	private SmerKod smerKod;

	public String getIdZdrojUbl() {
		return idZdrojUbl;
	}

	public void setIdZdrojUbl(final String idZdrojUbl) {
		this.idZdrojUbl = idZdrojUbl;
	}

	public String getUbl() {
		return ubl;
	}

	public void setUbl(final String ubl) {
		this.ubl = ubl;
	}

	public TypDokl getTypDokl() {
		return typDokl;
	}

	public void setTypDokl(final TypDokl typDokl) {
		this.typDokl = typDokl;
	}

	public TypUcOp getTypUcOp() {
		return typUcOp;
	}

	public void setTypUcOp(final TypUcOp typUcOp) {
		this.typUcOp = typUcOp;
	}

	public Bsp getSklad() {
		return sklad;
	}

	public void setSklad(final Bsp sklad) {
		this.sklad = sklad;
	}

	public Calendar getDatVyst() {
		return datVyst;
	}

	public void setDatVyst(final Calendar datVyst) {
		this.datVyst = datVyst;
	}

	public boolean isKontrolaDuplicity() {
		return kontrolaDuplicity;
	}

	public void setKontrolaDuplicity(final boolean kontrolaDuplicity) {
		this.kontrolaDuplicity = kontrolaDuplicity;
	}

	public boolean isZalozFirmu() {
		return zalozFirmu;
	}

	public void setZalozFirmu(final boolean zalozFirmu) {
		this.zalozFirmu = zalozFirmu;
	}

	public boolean isZalozBankSpoj() {
		return zalozBankSpoj;
	}

	public void setZalozBankSpoj(final boolean zalozBankSpoj) {
		this.zalozBankSpoj = zalozBankSpoj;
	}

	public String getNazFirmy() {
		return nazFirmy;
	}

	public void setNazFirmy(final String nazFirmy) {
		this.nazFirmy = nazFirmy;
	}

	public String getIc() {
		return ic;
	}

	public void setIc(final String ic) {
		this.ic = ic;
	}

	public String getCisDosle() {
		return cisDosle;
	}

	public void setCisDosle(final String cisDosle) {
		this.cisDosle = cisDosle;
	}

	public Calendar getDatSplat() {
		return datSplat;
	}

	public void setDatSplat(final Calendar datSplat) {
		this.datSplat = datSplat;
	}

	public Calendar getDatUcto() {
		return datUcto;
	}

	public void setDatUcto(final Calendar datUcto) {
		this.datUcto = datUcto;
	}

	public Mena getMena() {
		return mena;
	}

	public void setMena(final Mena mena) {
		this.mena = mena;
	}

	public Double getZbyvaUhraditUbl() {
		return zbyvaUhraditUbl;
	}

	public void setZbyvaUhraditUbl(final Double zbyvaUhraditUbl) {
		this.zbyvaUhraditUbl = zbyvaUhraditUbl;
	}

	public String getTypDoklK() {
		return typDoklK;
	}

	public void setTypDoklK(final String typDoklK) {
		this.typDoklK = typDoklK;
	}

	public Adresar getFirma() {
		return firma;
	}

	public void setFirma(final Adresar firma) {
		this.firma = firma;
	}

	public String getIban() {
		return iban;
	}

	public void setIban(final String iban) {
		this.iban = iban;
	}

	public String getBuc() {
		return buc;
	}

	public void setBuc(final String buc) {
		this.buc = buc;
	}

	public SmerKod getSmerKod() {
		return smerKod;
	}

	public void setSmerKod(final SmerKod smerKod) {
		this.smerKod = smerKod;
	}

}

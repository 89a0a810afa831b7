/*
 * Read-only JPA entity holding one summary row of packaging data keyed by idPrehledu: code values
 * for the packaging's type, origin, use, material, raw material and colour, a drinks flag, litter
 * packaging data, and totals for weight and pieces. The mapping sits on the getters, and the
 * constants give the property names for queries.
 */
package cz.talretro.vo.vyk;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.Id;

@Entity
public class EkokomVykaz extends AbstractVykaz
{
	/**
	 * Same flag as in the other report entities; false here.
	 */
	public static final boolean CACHEABLE = false;

	private long idPrehledu;
	private String ekokomK; 
	/**
	 * Weights and totals are primitive doubles, so a new instance starts with 0.0 rather than
	 * null.
	 */
	private double sumHmotnost;
	private String typObaluK;
	private String typVznikuK;
	private String typPouzitiK;
	private String materialK;
	private String surovinaK;
	private String barvaMaterialuK;
	/**
	 * Primitive boolean, false until set.
	 */
	private boolean obsahujeNapoje;
	private String litterObalK;
	private double litterObalHmotnostPlast;
	/**
	 * Held as a double, so fractional values are possible.
	 */
	private double sumKusu;
	
	
	public EkokomVykaz()
	{
	}
	/**
	 * The constant names need not match the property; ID_EKOKOM_VYKAZ holds "idPrehledu".
	 */
	public static final String ID_EKOKOM_VYKAZ = "idPrehledu";
	public static final String EKOKOM_K = "ekokomK";
	public static final String SUM_HMOTNOST = "sumHmotnost";
	public static final String TYP_OBALU_K = "typObaluK";
	public static final String TYP_VZNIKU_K = "typVznikuK";
	public static final String TYP_POUZITI_K = "typPouzitiK";
	public static final String MATERIAL_K = "materialK";
	public static final String SUROVINA_K = "surovinaK";
	public static final String BARVA_MATERIALU_K = "barvaMaterialuK";
	public static final String OBSAHUJE_NAPOJE = "obsahujeNapoje";
	public static final String LITTER_OBAL_K = "litterObalK";
	public static final String LITTER_OBAL_HMOTNOST_PLAST = "litterObalHmotnostPlast";
	public static final String SUM_KUSU = "sumKusu";

	/**
	 * Column names start with a capital letter while property names start with a lower-case one;
	 * queries should use the constants above.
	 */
	@Id
	@Column(name = "IdPrehledu")
	public long getIdPrehledu() {
		return idPrehledu;
	}
	public void setIdPrehledu(long idPrehledu) {
		this.idPrehledu = idPrehledu;
	}
	@Column(name = "EkokomK")
	public String getEkokomK() {
		return ekokomK;
	}
	public void setEkokomK(String ekokomK) {
		this.ekokomK = ekokomK;
	}
	@Column(name = "SumHmotnost")
	public double getSumHmotnost() {
		return sumHmotnost;
	}
	public void setSumHmotnost(double sumHmotnost) {
		this.sumHmotnost = sumHmotnost;
	}
	@Column(name = "TypObaluK")
	public String getTypObaluK() {
		return typObaluK;
	}
	public void setTypObaluK(String typObaluK) {
		this.typObaluK = typObaluK;
	}
	@Column(name = "TypVznikuK")
	public String getTypVznikuK() {
		return typVznikuK;
	}
	public void setTypVznikuK(String typVznikuK) {
		this.typVznikuK = typVznikuK;
	}
	@Column(name = "TypPouzitiK")
	public String getTypPouzitiK() {
		return typPouzitiK;
	}
	public void setTypPouzitiK(String typPouzitiK) {
		this.typPouzitiK = typPouzitiK;
	}
	@Column(name = "MaterialK")
	public String getMaterialK() {
		return materialK;
	}
	public void setMaterialK(String materialK) {
		this.materialK = materialK;
	}
	@Column(name = "SurovinaK")
	public String getSurovinaK() {
		return surovinaK;
	}
	public void setSurovinaK(String surovinaK) {
		this.surovinaK = surovinaK;
	}
	@Column(name = "BarvaMaterialuK")
	public String getBarvaMaterialuK() {
		return barvaMaterialuK;
	}
	public void setBarvaMaterialuK(String barvaMaterialuK) {
		this.barvaMaterialuK = barvaMaterialuK;
	}
	@Column(name = "ObsahujeNapoje")
	public boolean isObsahujeNapoje() {
		return obsahujeNapoje;
	}
	public void setObsahujeNapoje(boolean obsahujeNapoje) {
		this.obsahujeNapoje = obsahujeNapoje;
	}
	@Column(name = "LitterObalK")
	public String getLitterObalK() {
		return litterObalK;
	}
	public void setLitterObalK(String litterObalK) {
		this.litterObalK = litterObalK;
	}
	@Column(name = "LitterObalHmotnostPlast")
	public double getLitterObalHmotnostPlast() {
		return litterObalHmotnostPlast;
	}
	public void setLitterObalHmotnostPlast(double litterObalHmotnostPlast) {
		this.litterObalHmotnostPlast = litterObalHmotnostPlast;
	}
	@Column(name = "SumKusu")
	public double getSumKusu() {
		return sumKusu;
	}
	public void setSumKusu(double sumKusu) {
		this.sumKusu = sumKusu;
	}
}

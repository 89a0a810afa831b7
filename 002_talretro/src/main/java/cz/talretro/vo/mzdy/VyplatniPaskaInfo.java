/*
 * Holds one line of a payslip: a name, up to three numeric values each with its own count of
 * decimal places, a component group, a uuid and the employment it belongs to. The values are boxed
 * Doubles, so null stays separate from zero.
 */
package cz.talretro.vo.mzdy;

public class VyplatniPaskaInfo {

	private String nazev;
	private String uuid;
	private Double hodnota1;
	private int hodnota1desMist;
	private Double hodnota2;
	private int hodnota2desMist;
	private Double hodnota3;
	private int hodnota3desMist;
	private String skupSlozky;
	private PracPom pracPom;

	/**
	 * Leaves hodnota3 and skupSlozky null and all three decimal counts at 0, so callers that show
	 * those must set them afterwards.
	 */
	public VyplatniPaskaInfo(String nazev, Double hodnota1, Double hodnota2,
			PracPom pracPom, String uuid) {
		this.nazev = nazev;
		this.hodnota1 = hodnota1;
		this.hodnota2 = hodnota2;
		this.pracPom = pracPom;
		this.uuid = uuid;
	}

	/**
	 * Creates an empty line in which every field must be set through the setters.
	 */
	public VyplatniPaskaInfo() {
	}

	public String getNazev() {
		return nazev;
	}

	public Double getHodnota1() {
		return hodnota1;
	}

	public Double getHodnota2() {
		return hodnota2;
	}

	/**
	 * Returns an empty string instead of null when no employment is attached, so callers can print
	 * the code without a null check.
	 */
	public String getKodPracPomeru() {
		return pracPom != null ? pracPom.getKod() : "";
	}

	public void setNazev(String nazev) {
		this.nazev = nazev;
	}

	public void setHodnota1(Double hodnota1) {
		this.hodnota1 = hodnota1;
	}

	public void setHodnota2(Double hodnota2) {
		this.hodnota2 = hodnota2;
	}

	public PracPom getPracPom() {
		return pracPom;
	}

	public void setPracPom(PracPom pracPom) {
		this.pracPom = pracPom;
	}

	public int getHodnota1desMist() {
		return hodnota1desMist;
	}

	public void setHodnota1desMist(int hodnota1desMist) {
		this.hodnota1desMist = hodnota1desMist;
	}

	public int getHodnota2desMist() {
		return hodnota2desMist;
	}

	public void setHodnota2desMist(int hodnota2desMist) {
		this.hodnota2desMist = hodnota2desMist;
	}

	public Double getHodnota3() {
		return hodnota3;
	}

	public void setHodnota3(Double hodnota3) {
		this.hodnota3 = hodnota3;
	}

	public int getHodnota3desMist() {
		return hodnota3desMist;
	}

	public void setHodnota3desMist(int hodnota3desMist) {
		this.hodnota3desMist = hodnota3desMist;
	}

	public String getSkupSlozky() {
		return skupSlozky;
	}

	public void setSkupSlozky(String skupinaSlozky) {
		this.skupSlozky = skupinaSlozky;
	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

}

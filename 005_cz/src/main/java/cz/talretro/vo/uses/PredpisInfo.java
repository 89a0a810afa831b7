/*
 * Plain mutable holder for five values, with getters and setters and no persistence mapping;
 * callers fill it and read it back.
 */
package cz.talretro.vo.uses;

public class PredpisInfo {
	private String cisloUctu;
	private int cisSloup;
	private String zpusobVypK;
	private String druhUctuK;
	/**
	 * Unlike the int cisSloup, which starts at 0, this Boolean starts as null and may stay null,
	 * so callers unboxing it must check first.
	 */
	private Boolean jenKladne;

	public String getCisloUctu() {
		return cisloUctu;
	}

	public void setCisloUctu(String cisloUctu) {
		this.cisloUctu = cisloUctu;
	}

	public int getCisSloup() {
		return cisSloup;
	}

	public void setCisSloup(int cisSloup) {
		this.cisSloup = cisSloup;
	}

	public String getZpusobVypK() {
		return zpusobVypK;
	}

	public void setZpusobVypK(String zpusobVypK) {
		this.zpusobVypK = zpusobVypK;
	}

	public String getDruhUctuK() {
		return druhUctuK;
	}

	public void setDruhUctuK(String druhUctuK) {
		this.druhUctuK = druhUctuK;
	}

	public Boolean getJenKladne() {
		return jenKladne;
	}

	public void setJenKladne(Boolean jenKladne) {
		this.jenKladne = jenKladne;
	}

}

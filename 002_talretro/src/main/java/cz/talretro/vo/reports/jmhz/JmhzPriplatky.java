/*
 * Mutable bean of five Integer fields. celkem is set only by its own setter and is never derived
 * from prescas, nocni, sobotaNedele and svatek, so with those set to 2, 1, 0 and 0 it stays null
 * until setCelkem is called.
 */
package cz.talretro.vo.reports.jmhz;

public class JmhzPriplatky
{
	private Integer celkem;
	private Integer prescas;
	private Integer nocni;
	private Integer sobotaNedele;	
	private Integer svatek;
	
	public Integer getCelkem() {
		return celkem;
	}
	public void setCelkem(Integer celkem) {
		this.celkem = celkem;
	}
	public Integer getPrescas() {
		return prescas;
	}
	public void setPrescas(Integer prescas) {
		this.prescas = prescas;
	}
	public Integer getNocni() {
		return nocni;
	}
	public void setNocni(Integer nocni) {
		this.nocni = nocni;
	}
	public Integer getSobotaNedele() {
		return sobotaNedele;
	}
	public void setSobotaNedele(Integer sobotaNedele) {
		this.sobotaNedele = sobotaNedele;
	}
	public Integer getSvatek() {
		return svatek;
	}
	public void setSvatek(Integer svatek) {
		this.svatek = svatek;
	}
	
}

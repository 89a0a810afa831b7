/*
 * Holds one bulk insurer form as a mutable bean: the header fields describe the insurer, the
 * period and the employer, and osoby carries one ZdrPojHromOznOsoba per listed person. Callers
 * fill it through setters or by adding to the list that getOsoby returns. Nothing here validates,
 * sorts or copies values.
 */
package cz.talretro.vo.reports;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Data of one bulk registration/deregistration form of employees for one health insurer: the
 * employer, the period and the persons whose insurance changes. Plain mutable holder.
 */
public class ZdrPojHromOzn {

	/**
	 * Kept as a String with no check of its format.
	 */
	private String kodPojistovny;
	/**
	 * Stored by reference, so later changes to the passed Calendar show through getDatum.
	 */
	private Calendar datum;
	/**
	 * Both period parts are primitives and read 0 until set. There is no range check, so a month
	 * of 13 or 0 is kept as given.
	 */
	private int mesic;
	private int rok;
	/**
	 * Employer name and address are kept as separate strings, each null until set.
	 */
	private String zamNazev;
	private String zamUlice;
	private String zamCp;
	private String zamCo;
	private String zamObec;
	private String zamPsc;
	private String zamTelefon;
	private String zamIc;
	/**
	 * Starts as an empty list, so getOsoby on a new form returns an empty list rather than null.
	 * setOsoby can still put null or a shared list here.
	 */
	private List<ZdrPojHromOznOsoba> osoby = new ArrayList<ZdrPojHromOznOsoba>();

	public String getKodPojistovny() {
		return kodPojistovny;
	}

	public void setKodPojistovny(String kodPojistovny) {
		this.kodPojistovny = kodPojistovny;
	}

	public Calendar getDatum() {
		return datum;
	}

	public void setDatum(Calendar datum) {
		this.datum = datum;
	}

	public int getMesic() {
		return mesic;
	}

	public void setMesic(int mesic) {
		this.mesic = mesic;
	}

	public int getRok() {
		return rok;
	}

	public void setRok(int rok) {
		this.rok = rok;
	}

	public String getZamNazev() {
		return zamNazev;
	}

	public void setZamNazev(String zamNazev) {
		this.zamNazev = zamNazev;
	}

	public String getZamUlice() {
		return zamUlice;
	}

	public void setZamUlice(String zamUlice) {
		this.zamUlice = zamUlice;
	}

	public String getZamCp() {
		return zamCp;
	}

	public void setZamCp(String zamCp) {
		this.zamCp = zamCp;
	}

	public String getZamCo() {
		return zamCo;
	}

	public void setZamCo(String zamCo) {
		this.zamCo = zamCo;
	}

	public String getZamObec() {
		return zamObec;
	}

	public void setZamObec(String zamObec) {
		this.zamObec = zamObec;
	}

	public String getZamPsc() {
		return zamPsc;
	}

	public void setZamPsc(String zamPsc) {
		this.zamPsc = zamPsc;
	}

	public String getZamTelefon() {
		return zamTelefon;
	}

	public void setZamTelefon(String zamTelefon) {
		this.zamTelefon = zamTelefon;
	}

	public String getZamIc() {
		return zamIc;
	}

	public void setZamIc(String zamIc) {
		this.zamIc = zamIc;
	}

	/**
	 * Returns the live list, not a copy: adding to the result adds rows to this form.
	 */
	public List<ZdrPojHromOznOsoba> getOsoby() {
		return osoby;
	}

	public void setOsoby(List<ZdrPojHromOznOsoba> osoby) {
		// Replaces the reference without copying, so the caller's list and this form share rows
		// afterwards.
		this.osoby = osoby;
	}

	/**
	 * One row of the form: a person registered ("P") or deregistered ("O") on datumZmeny.
	 */
	public static class ZdrPojHromOznOsoba {

		/**
		 * Kept as a free String: the class accepts any value, not only the two codes named above.
		 */
		private String kod;
		private Calendar datumZmeny;
		private String cisloOsoby;
		private String jmeno;
		private String prijmeni;
		/**
		 * The person's address and stat are separate strings, each null until set, and independent
		 * of the employer address above.
		 */
		private String ulice;
		private String cp;
		private String co;
		private String obec;
		private String psc;
		private String stat;

		public String getKod() {
			return kod;
		}

		public void setKod(String kod) {
			this.kod = kod;
		}

		public Calendar getDatumZmeny() {
			return datumZmeny;
		}

		public void setDatumZmeny(Calendar datumZmeny) {
			this.datumZmeny = datumZmeny;
		}

		public String getCisloOsoby() {
			return cisloOsoby;
		}

		public void setCisloOsoby(String cisloOsoby) {
			this.cisloOsoby = cisloOsoby;
		}

		public String getJmeno() {
			return jmeno;
		}

		public void setJmeno(String jmeno) {
			this.jmeno = jmeno;
		}

		public String getPrijmeni() {
			return prijmeni;
		}

		public void setPrijmeni(String prijmeni) {
			this.prijmeni = prijmeni;
		}

		public String getUlice() {
			return ulice;
		}

		public void setUlice(String ulice) {
			this.ulice = ulice;
		}

		public String getCp() {
			return cp;
		}

		public void setCp(String cp) {
			this.cp = cp;
		}

		public String getCo() {
			return co;
		}

		public void setCo(String co) {
			this.co = co;
		}

		public String getObec() {
			return obec;
		}

		public void setObec(String obec) {
			this.obec = obec;
		}

		public String getPsc() {
			return psc;
		}

		public void setPsc(String psc) {
			this.psc = psc;
		}

		public String getStat() {
			return stat;
		}

		public void setStat(String stat) {
			this.stat = stat;
		}

	}
}

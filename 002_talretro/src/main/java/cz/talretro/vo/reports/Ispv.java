/*
 * Holds one report's data as plain mutable state: header strings and numeric totals on the outer
 * object, plus a growing list of per-employee rows of type IspvPolozka. Callers fill the header
 * through setters, append rows with add and read them back through getPolozky. No method computes,
 * validates or cross-checks any value. Numeric fields never set read as 0 or 0.0, and unset
 * strings and the Calendar read as null, so a consumer cannot tell an absent number from a real
 * zero.
 */
package cz.talretro.vo.reports;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * VO pro objekt ISPV.
 */
public class Ispv {

	/**
	 * Identification and address strings are stored exactly as given, with no trimming, format or
	 * length check, and each stays null until its setter runs.
	 */
	private String ico;
	private String nazev;
	private String ulicecp;
	private String misto;
	private String psc;
	private String lau1;

	/**
	 * Report-level totals are doubles that start at 0.0, so a field that was never set looks the
	 * same as one set to zero.
	 */
	private double hrmzdyq;

	private double poneq;
	private double odpracdq;
	private double prescasq;
	private double abscelkq;
	private double absplacq;
	private double pocfyzq;
	private double pocprepq;
	
	/**
	 * This second group of doubles follows the same rules as the ones above. None is derived from
	 * the employee rows, so the caller that fills them must keep them consistent with zamestnanci.
	 */
	private double oonq;
	private double odmdpcq;
	private double hoddpcq;
	private double odmdppq;
	private double hoddppq;
	private double odmstatq;
	private double odstupq;

	/**
	 * Contact and message strings are independent of every other field and are not used by any
	 * method here.
	 */
	private String firma;
	private String jmeno;
	private String email;
	private String telefon;
	private String zprava;

	/**
	 * rok and mesicKonec are ints that start at 0. Their setters accept any int, so a month
	 * outside 1..12 or a zero year is kept as is.
	 */
	private int rok;
	private int mesicKonec;

	/**
	 * The list is created eagerly so add works on a fresh object without a null check. There is no
	 * setter, so this list instance lasts as long as the Ispv.
	 */
	private List<IspvPolozka> zamestnanci = new ArrayList<IspvPolozka>();

	/**
	 * Appends in call order and keeps duplicates: the same IspvPolozka added twice appears twice
	 * in getPolozky. A null argument is stored too, because ArrayList accepts null.
	 */
	public void add(IspvPolozka pol) {
		this.zamestnanci.add(pol);
	}

	/**
	 * Returns the internal list itself, not a copy, so a caller that adds, removes or reorders
	 * through it changes this Ispv directly.
	 */
	public List<IspvPolozka> getPolozky() {
		return zamestnanci;
	}

	/**
	 * Konstruktor objektu.
	 */
	public Ispv() {
	}

	/**
	 * One employee row: a flat set of independent fields with getters, setters and no logic. Being
	 * a static nested class, it can be created and filled without an Ispv instance.
	 */
	public static class IspvPolozka {
		/**
		 * idzam and roknar are ints that start at 0. Nothing checks that idzam is unique across
		 * the rows of one Ispv.
		 */
		private int idzam;
		private int roknar;
		/**
		 * Coded values are kept as Strings, not enums, so any text is accepted, including empty
		 * and null.
		 */
		private String pohlavi;
		private String stobc;
		private String vzdelani;
		private String invald;
		private String mistovp;
		private String czicse;
		private String zamest;
		private String vedouci;
		private String kontopd;

		/**
		 * Most measures are doubles, but eviddny is an int, so dobazam can take fractions while
		 * eviddny cannot.
		 */
		private double dobazam;
		private int eviddny;
		/**
		 * konecep is the only date field and stays null until set. setKonecep keeps the caller's
		 * Calendar reference, so later changes to that Calendar object show through getKonecep.
		 */
		private Calendar konecep;
		private double fondsta;
		private double fondsje;
		private double odpracd;
		private double prescas;
		private double abscelk;
		private double absplac;
		private double absdovol;
		private double absnemoc;
		private double absnemz;
		/**
		 * The remaining doubles are independent and no relation between them is enforced. For
		 * example, abscelk set to 10 and absplac set to 15 are both stored without complaint.
		 */
		private double mzda;
		private double poprav;
		private double poneprav;
		private double prippcas;
		private double priplat;
		private double nahrady;
		private double nahrnemz;
		private double pohotov;
		private double prumvyd;

		public int getIdzam() {
			return idzam;
		}

		public void setIdzam(int idzam) {
			this.idzam = idzam;
		}

		public int getRoknar() {
			return roknar;
		}

		public void setRoknar(int roknar) {
			this.roknar = roknar;
		}

		public String getPohlavi() {
			return pohlavi;
		}

		public void setPohlavi(String pohlavi) {
			this.pohlavi = pohlavi;
		}

		public String getStobc() {
			return stobc;
		}

		public void setStobc(String stobc) {
			this.stobc = stobc;
		}

		public String getVzdelani() {
			return vzdelani;
		}

		public void setVzdelani(String vzdelani) {
			this.vzdelani = vzdelani;
		}

		public String getInvald() {
			return invald;
		}

		public void setInvald(String invald) {
			this.invald = invald;
		}

		public String getMistovp() {
			return mistovp;
		}

		public void setMistovp(String mistovp) {
			this.mistovp = mistovp;
		}

		public String getCzicse() {
			return czicse;
		}

		public void setCzicse(String czicse) {
			this.czicse = czicse;
		}

		public String getZamest() {
			return zamest;
		}

		public void setZamest(String zamest) {
			this.zamest = zamest;
		}

		public String getVedouci() {
			return vedouci;
		}

		public void setVedouci(String vedouci) {
			this.vedouci = vedouci;
		}

		public String getKontopd() {
			return kontopd;
		}

		public void setKontopd(String kontopd) {
			this.kontopd = kontopd;
		}

		public double getDobazam() {
			return dobazam;
		}

		public void setDobazam(double dobazam) {
			this.dobazam = dobazam;
		}

		public int getEviddny() {
			return eviddny;
		}

		public void setEviddny(int eviddny) {
			this.eviddny = eviddny;
		}

		public Calendar getKonecep() {
			return konecep;
		}

		public void setKonecep(Calendar konecep) {
			this.konecep = konecep;
		}

		public double getFondsta() {
			return fondsta;
		}

		public void setFondsta(double fondsta) {
			this.fondsta = fondsta;
		}

		public double getFondsje() {
			return fondsje;
		}

		public void setFondsje(double fondsje) {
			this.fondsje = fondsje;
		}

		public double getOdpracd() {
			return odpracd;
		}

		public void setOdpracd(double odpracd) {
			this.odpracd = odpracd;
		}

		public double getPrescas() {
			return prescas;
		}

		public void setPrescas(double prescas) {
			this.prescas = prescas;
		}

		public double getAbscelk() {
			return abscelk;
		}

		public void setAbscelk(double abscelk) {
			this.abscelk = abscelk;
		}

		public double getAbsplac() {
			return absplac;
		}

		public void setAbsplac(double absplac) {
			this.absplac = absplac;
		}

		public double getAbsdovol() {
			return absdovol;
		}

		public void setAbsdovol(double absdovol) {
			this.absdovol = absdovol;
		}

		public double getAbsnemoc() {
			return absnemoc;
		}

		public void setAbsnemoc(double absnemoc) {
			this.absnemoc = absnemoc;
		}

		public double getAbsnemz() {
			return absnemz;
		}

		public void setAbsnemz(double absnemz) {
			this.absnemz = absnemz;
		}

		public double getMzda() {
			return mzda;
		}

		public void setMzda(double mzda) {
			this.mzda = mzda;
		}

		public double getPoprav() {
			return poprav;
		}

		public void setPoprav(double poprav) {
			this.poprav = poprav;
		}

		public double getPoneprav() {
			return poneprav;
		}

		public void setPoneprav(double poneprav) {
			this.poneprav = poneprav;
		}

		public double getPrippcas() {
			return prippcas;
		}

		public void setPrippcas(double prippcas) {
			this.prippcas = prippcas;
		}

		public double getPriplat() {
			return priplat;
		}

		public void setPriplat(double priplat) {
			this.priplat = priplat;
		}

		public double getNahrady() {
			return nahrady;
		}

		public void setNahrady(double nahrady) {
			this.nahrady = nahrady;
		}

		public double getNahrnemz() {
			return nahrnemz;
		}

		public void setNahrnemz(double nahrnemz) {
			this.nahrnemz = nahrnemz;
		}

		public double getPohotov() {
			return pohotov;
		}

		public void setPohotov(double pohotov) {
			this.pohotov = pohotov;
		}

		public double getPrumvyd() {
			return prumvyd;
		}

		public void setPrumvyd(double prumvyd) {
			this.prumvyd = prumvyd;
		}

	}

	/**
	 * From here on each outer getter returns its field as stored, and each setter overwrites it
	 * without any check.
	 */
	public String getIco() {
		return ico;
	}

	public void setIco(String ico) {
		this.ico = ico;
	}

	public String getNazev() {
		return nazev;
	}

	public void setNazev(String nazev) {
		this.nazev = nazev;
	}

	public String getUlicecp() {
		return ulicecp;
	}

	public void setUlicecp(String ulicecp) {
		this.ulicecp = ulicecp;
	}

	public String getMisto() {
		return misto;
	}

	public void setMisto(String misto) {
		this.misto = misto;
	}

	public String getPsc() {
		return psc;
	}

	public void setPsc(String psc) {
		this.psc = psc;
	}

	public String getLau1() {
		return lau1;
	}

	public void setLau1(String lau1) {
		this.lau1 = lau1;
	}

	/**
	 * hrmzdyq is not computed from the mzda values of the rows. A caller that sets it must total
	 * them itself if the two are meant to agree.
	 */
	public double getHrmzdyq() {
		return hrmzdyq;
	}

	public void setHrmzdyq(double hrmzdyq) {
		this.hrmzdyq = hrmzdyq;
	}

	public double getPoneq() {
		return poneq;
	}

	public void setPoneq(double poneq) {
		this.poneq = poneq;
	}

	public double getOdpracdq() {
		return odpracdq;
	}

	public void setOdpracdq(double odpracdq) {
		this.odpracdq = odpracdq;
	}

	public double getPrescasq() {
		return prescasq;
	}

	public void setPrescasq(double prescasq) {
		this.prescasq = prescasq;
	}

	public double getAbscelkq() {
		return abscelkq;
	}

	public void setAbscelkq(double abscelkq) {
		this.abscelkq = abscelkq;
	}

	public double getAbsplacq() {
		return absplacq;
	}

	public void setAbsplacq(double absplacq) {
		this.absplacq = absplacq;
	}

	public double getPocfyzq() {
		return pocfyzq;
	}

	public void setPocfyzq(double pocfyzq) {
		this.pocfyzq = pocfyzq;
	}

	public double getPocprepq() {
		return pocprepq;
	}

	public void setPocprepq(double pocprepq) {
		this.pocprepq = pocprepq;
	}

	public double getOonq() {
		return oonq;
	}

	public void setOonq(double oonq) {
		this.oonq = oonq;
	}

	public double getOdmdpcq() {
		return odmdpcq;
	}

	public void setOdmdpcq(double odmdpcq) {
		this.odmdpcq = odmdpcq;
	}

	public double getHoddpcq() {
		return hoddpcq;
	}

	public void setHoddpcq(double hoddpcq) {
		this.hoddpcq = hoddpcq;
	}

	public double getOdmdppq() {
		return odmdppq;
	}

	public void setOdmdppq(double odmdppq) {
		this.odmdppq = odmdppq;
	}

	public double getHoddppq() {
		return hoddppq;
	}

	public void setHoddppq(double hoddppq) {
		this.hoddppq = hoddppq;
	}

	public double getOdmstatq() {
		return odmstatq;
	}

	public void setOdmstatq(double odmstatq) {
		this.odmstatq = odmstatq;
	}

	public double getOdstupq() {
		return odstupq;
	}

	public void setOdstupq(double odstupq) {
		this.odstupq = odstupq;
	}

	public String getFirma() {
		return firma;
	}

	public void setFirma(String firma) {
		this.firma = firma;
	}

	public String getJmeno() {
		return jmeno;
	}

	public void setJmeno(String jmeno) {
		this.jmeno = jmeno;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getTelefon() {
		return telefon;
	}

	public void setTelefon(String telefon) {
		this.telefon = telefon;
	}

	public String getZprava() {
		return zprava;
	}

	public void setZprava(String zprava) {
		this.zprava = zprava;
	}

	public int getRok() {
		return rok;
	}

	public void setRok(int rok) {
		this.rok = rok;
	}

	public int getMesicKonec() {
		return mesicKonec;
	}

	/**
	 * Any int is kept. If neither rok nor mesicKonec is set, a consumer reads year 0 and month 0.
	 */
	public void setMesicKonec(int mesicKonec) {
		this.mesicKonec = mesicKonec;
	}

}

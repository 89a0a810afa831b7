/*
 * Holds the data printed on an ELDP form: header fields for the year, office, employer and person,
 * plus a list of CsszEldpPolozka line items. Items are added only through add, which also updates
 * three running totals that the sum getters return. The person-derived getters read from the
 * stored Osoba on each call. Each trims the value or deletes its whitespace, then passes it to
 * WSStringUtils.cut with a per-field limit, so the raw values in Osoba are not changed. The
 * foreign-address flag changes how the postcode is cut, so set it before reading getPsc.
 */
package cz.talretro.vo.reports;

import cz.talretro.service.mzdy.impl.LegislVystupyHelper;
import cz.talretro.util.WSStringUtils;
import cz.talretro.vo.adr.Stat;
import cz.talretro.vo.mzdy.Osoba;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

/**
 * Datovy objekt, drzici informace pro tisk elektronickeho formulare ELDP.
 * 
 */
public class CsszEldp {

	/**
	 * One line item of the form, as a plain bean. Its vylouceneDoby, vymerZaklad and dobyOdec
	 * values feed the parent's totals when the item is passed to add.
	 */
	public static class CsszEldpPolozka {
		private String kodPracPom;
		private boolean malyRozsah;
		private Calendar odData;
		private Calendar doData;
		private int dnyZapoctene;
		/**
		 * Created with 13 entries, all false. The getter returns this same array, so writes
		 * through it change the item. The setter replaces it with whatever array it is given, of
		 * any length or null.
		 */
		private boolean[] bezPojisteni = new boolean[13];
		private int vylouceneDoby;
		private int vymerZaklad;
		private int dobyOdec;

		public String getKodPracPom() {
			return kodPracPom;
		}

		public void setKodPracPom(String kodPracPom) {
			this.kodPracPom = kodPracPom;
		}

		public boolean isMalyRozsah() {
			return malyRozsah;
		}

		public void setMalyRozsah(boolean malyRozsah) {
			this.malyRozsah = malyRozsah;
		}

		public Calendar getOdData() {
			return odData;
		}

		public void setOdData(Calendar odData) {
			this.odData = odData;
		}

		public Calendar getDoData() {
			return doData;
		}

		public void setDoData(Calendar doData) {
			this.doData = doData;
		}

		public int getDnyZapoctene() {
			return dnyZapoctene;
		}

		public void setDnyZapoctene(int dnyZapoctene) {
			this.dnyZapoctene = dnyZapoctene;
		}

		public boolean[] getBezPojisteni() {
			return bezPojisteni;
		}

		public void setBezPojisteni(boolean[] bezPojisteni) {
			this.bezPojisteni = bezPojisteni;
		}

		public int getVylouceneDoby() {
			return vylouceneDoby;
		}

		public void setVylouceneDoby(int vylouceneDoby) {
			this.vylouceneDoby = vylouceneDoby;
		}

		public int getVymerZaklad() {
			return vymerZaklad;
		}

		public void setVymerZaklad(int vymerZaklad) {
			this.vymerZaklad = vymerZaklad;
		}

		public int getDobyOdec() {
			return dobyOdec;
		}

		public void setDobyOdec(int dobyOdec) {
			this.dobyOdec = dobyOdec;
		}
	}

	private int rok;
	private String typEldp;
	private String kodOssz;
	private String nazevOssz;
	private Osoba osoba;
	private Stat stat;
	private String firma;
	private String ico;
	private String vs;
	private Calendar vydelCinnostOd;
	private Calendar vystaveno;
	private Calendar opravaEldpZeDne;

	private List<CsszEldpPolozka> data = new ArrayList<CsszEldpPolozka>();
	private int sumVylDoby; // soucet vylouecenych dob polozek
	private int sumVymZkl; // soucet vymerovacich zakladu polozek
	private int sumDobyOdec; // soucet dob k odecitani polozek
	private boolean isZahranicniAdresa;
	
	/**
	 * Adds the item's three numeric values to the running totals, then appends the item. For
	 * example, items with vymerZaklad 10000 and 5000 give sumVymZkl 15000. The values are read
	 * only here, so later edits to an item do not reach the totals. A null item throws
	 * NullPointerException before the list is touched.
	 */
	public void add(CsszEldpPolozka pol) {
		sumDobyOdec += pol.getDobyOdec();
		sumVylDoby += pol.getVylouceneDoby();
		sumVymZkl += pol.getVymerZaklad();
		data.add(pol);
	}

	public Iterator<CsszEldpPolozka> getPolIterator() {
		return this.data.iterator();
	}

	public int getRok() {
		return rok;
	}

	public void setRok(int rok) {
		this.rok = rok;
	}

	public String getTypEldp() {
		return typEldp;
	}

	public void setTypEldp(String typEldp) {
		this.typEldp = typEldp;
	}

	public String getKodOssz() {
		return kodOssz;
	}

	public void setKodOssz(String kodOssz) {
		this.kodOssz = kodOssz;
	}

	public String getNazevOssz() {
		return nazevOssz;
	}

	public void setNazevOssz(String nazevOssz) {
		this.nazevOssz = nazevOssz;
	}

	public Osoba getOsoba() {
		return osoba;
	}

	public void setOsoba(Osoba osoba) {
		this.osoba = osoba;
	}

	/**
	 * Every person-derived getter dereferences osoba, so call setOsoba first or a
	 * NullPointerException is thrown. The birth number goes through
	 * LegislVystupyHelper.normalizeRc rather than the trim and cut used for the text fields.
	 */
	public String getRodCis() {
		return LegislVystupyHelper.normalizeRc(this.osoba.getRodCis());
	}

	public String getPrijmeni() {
		return WSStringUtils.cut(WSStringUtils.trim(this.osoba.getPrijmeni()), 50);
	}

	public String getJmeno() {
		return WSStringUtils.cut(WSStringUtils.trim(this.osoba.getJmeno()), 50);
	}

	public String getTitul() {
		return WSStringUtils.cut(WSStringUtils.trim(this.osoba.getTitul()), 30);
	}

	public String getUlice() {
		return WSStringUtils.cut(WSStringUtils.trim(this.osoba.getUlice()), 50);
	}

	public String getCisDomu() {
		return WSStringUtils.cut(WSStringUtils.trim(this.osoba.getCisDomu()), 12);
	}

	public String getPrijmeniRod() {
		return WSStringUtils.cut(WSStringUtils.trim(this.osoba.getPrijmeniRod()), 50);
	}

	public String getMesto() {
		return WSStringUtils.cut(WSStringUtils.trim(this.osoba.getMesto()), 50);
	}

	public String getPosta() {
		// The post office value has all whitespace deleted, not just trimmed, before cut is
		// applied with limit 5.
		return WSStringUtils.cut(WSStringUtils.deleteWhitespace(this.osoba.getPosta()), 5);
	}

	public String getPsc() {
		// The postcode limit is 11 when the foreign-address flag is set and 5 otherwise.
		// Whitespace is removed first in both cases, so an inner space is gone before the limit is
		// applied.
		int cnt = isZahranicniAdresa() ? 11 : 5;
		return WSStringUtils.cut(WSStringUtils.deleteWhitespace(this.osoba.getPsc()), cnt);
	}

	public String getMistoNaroz() {		
		return WSStringUtils.cut(WSStringUtils.trim(this.osoba.getMistoNaroz()), 50);
	}

	public String getFirma() {
		return WSStringUtils.cut(WSStringUtils.trim(this.firma), 144);
	}

	public void setFirma(String firma) {
		this.firma = firma;
	}

	public String getIco() {
		return ico;
	}

	public void setIco(String ico) {
		this.ico = ico;
	}

	public String getVs() {
		// Only the variable symbol has its whitespace stripped. ico is returned exactly as set.
		return WSStringUtils.deleteWhitespace(vs);
	}

	public void setVs(String vs) {
		this.vs = vs;
	}

	public Calendar getVydelCinnostOd() {
		return this.vydelCinnostOd;
	}

	public void setVydelCinnostOd(Calendar vydelCinnostOd) {
		this.vydelCinnostOd = vydelCinnostOd;
	}

	public Calendar getVystaveno() {
		return this.vystaveno;
	}

	public void setVystaveno(Calendar vystaveno) {
		this.vystaveno = vystaveno;
	}

	public Calendar getOpravaEldpZeDne() {
		return opravaEldpZeDne;
	}

	public void setOpravaEldpZeDne(Calendar opravaEldpZeDne) {
		this.opravaEldpZeDne = opravaEldpZeDne;
	}
	
	public Stat getStat() {
		return this.stat;
	}
	
	public void setStat(Stat stat) {
		this.stat = stat;
	}

	public int getSumDobyOdec() {
		return sumDobyOdec;
	}

	/**
	 * The sum setters overwrite the running totals, and any later add continues from the value set
	 * here.
	 */
	public void setSumDobyOdec(int sumDobyOdec) {
		this.sumDobyOdec = sumDobyOdec;
	}

	public int getSumVylDoby() {
		return sumVylDoby;
	}

	public void setSumVylDoby(int sumVylDoby) {
		this.sumVylDoby = sumVylDoby;
	}

	public int getSumVymZkl() {
		return sumVymZkl;
	}

	public void setSumVymZkl(int sumVymZkl) {
		this.sumVymZkl = sumVymZkl;
	}

	public boolean isZahranicniAdresa() {
		return isZahranicniAdresa;
	}

	public void setZahranicniAdresa(boolean isZahranicniAdresa) {
		this.isZahranicniAdresa = isZahranicniAdresa;
	}

}

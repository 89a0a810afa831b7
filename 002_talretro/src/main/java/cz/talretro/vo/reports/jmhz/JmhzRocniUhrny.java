/*
 * Carries an employee's yearly figures and, nested below, the settlement result with its partner,
 * child and other-person lists. JmhzRocniUhrny points to one VysledekRocnihoZuctovani, which holds
 * lists of PartnerData, JinaOsobaRok and VyzivovaneDiteRok, and these in turn hold JmhzOsoba
 * records. All values are wrapper types or lists, so null means not reported and is distinct from
 * zero or false. No class here keeps the flags and their data consistent.
 */
package cz.talretro.vo.reports.jmhz;

import java.math.BigDecimal;
import java.util.List;

/**
 * Yearly totals of an employee, reported for January to March, with the result of the annual tax
 * settlement. Every field starts as null.
 */
public class JmhzRocniUhrny {

	/**
	 * Amounts are BigDecimal kept at whatever scale the caller gives; no rounding happens here.
	 */
	private BigDecimal prijemSrazkDanZvlSazba;
	private BigDecimal danSrazenaZvlSazba;
	private BigDecimal prijemZdanitelnyCelkem;
	private BigDecimal prijemZdanitelnyDoplatek;
	private BigDecimal zalohaPrijmy;
	private BigDecimal zalohaDoplatky;
	/**
	 * These are Boolean objects, not primitives, so null stays distinct from false. Unboxing a
	 * null one in an if or with ! throws NullPointerException.
	 */
	private Boolean rocniZuctovaniZadost;
	private Boolean rocniZuctovaniProvedeno;
	/**
	 * Null until set, so readers must check it before reaching the nested lists.
	 */
	private VysledekRocnihoZuctovani vysledekRocnihoZuctovani;

	public BigDecimal getPrijemSrazkDanZvlSazba() {
		return prijemSrazkDanZvlSazba;
	}

	public void setPrijemSrazkDanZvlSazba(BigDecimal prijemSrazkDanZvlSazba) {
		this.prijemSrazkDanZvlSazba = prijemSrazkDanZvlSazba;
	}

	public BigDecimal getDanSrazenaZvlSazba() {
		return danSrazenaZvlSazba;
	}

	public void setDanSrazenaZvlSazba(BigDecimal danSrazenaZvlSazba) {
		this.danSrazenaZvlSazba = danSrazenaZvlSazba;
	}

	public BigDecimal getPrijemZdanitelnyCelkem() {
		return prijemZdanitelnyCelkem;
	}

	public void setPrijemZdanitelnyCelkem(BigDecimal prijemZdanitelnyCelkem) {
		this.prijemZdanitelnyCelkem = prijemZdanitelnyCelkem;
	}

	public BigDecimal getPrijemZdanitelnyDoplatek() {
		return prijemZdanitelnyDoplatek;
	}

	public void setPrijemZdanitelnyDoplatek(BigDecimal prijemZdanitelnyDoplatek) {
		this.prijemZdanitelnyDoplatek = prijemZdanitelnyDoplatek;
	}

	public BigDecimal getZalohaPrijmy() {
		return zalohaPrijmy;
	}

	public void setZalohaPrijmy(BigDecimal zalohaPrijmy) {
		this.zalohaPrijmy = zalohaPrijmy;
	}

	public BigDecimal getZalohaDoplatky() {
		return zalohaDoplatky;
	}

	public void setZalohaDoplatky(BigDecimal zalohaDoplatky) {
		this.zalohaDoplatky = zalohaDoplatky;
	}

	public Boolean getRocniZuctovaniZadost() {
		return rocniZuctovaniZadost;
	}

	public void setRocniZuctovaniZadost(Boolean rocniZuctovaniZadost) {
		this.rocniZuctovaniZadost = rocniZuctovaniZadost;
	}

	public Boolean getRocniZuctovaniProvedeno() {
		return rocniZuctovaniProvedeno;
	}

	public void setRocniZuctovaniProvedeno(Boolean rocniZuctovaniProvedeno) {
		this.rocniZuctovaniProvedeno = rocniZuctovaniProvedeno;
	}

	public VysledekRocnihoZuctovani getVysledekRocnihoZuctovani() {
		return vysledekRocnihoZuctovani;
	}

	public void setVysledekRocnihoZuctovani(VysledekRocnihoZuctovani vysledekRocnihoZuctovani) {
		this.vysledekRocnihoZuctovani = vysledekRocnihoZuctovani;
	}

	/**
	 * Result of the annual tax settlement: the overpayments and the discounts claimed for the
	 * partner and the children.
	 */
	public static class VysledekRocnihoZuctovani {

		/**
		 * Three separate overpayment amounts, each null when not reported, and none summed or
		 * compared here.
		 */
		private BigDecimal preplatekRok;
		private BigDecimal danPreplatekRok;
		private BigDecimal danBonusPreplatekRok;
		/**
		 * The flag and the list are set independently. The list can be filled while the flag is
		 * false or null, so readers decide which one to trust.
		 */
		private Boolean uplatnenaSlevaNaPartnera;
		/**
		 * Null until set, unlike osoby in ZdrPojHromOzn, so a reader must handle null as well as
		 * an empty list.
		 */
		private List<PartnerData> slevaNaPartnera;
		/**
		 * Like the partner flag, these two flags do not control whether the two child lists below
		 * are null, empty or filled.
		 */
		private Boolean uplatnenoZvyhodneniNaDeti;
		private Boolean zvyhodneniNaDetiVyzivujeJinaOsoba;
		private List<JinaOsobaRok> zvyhodneniNaDetiJineOsoby;
		/**
		 * The two lists hold different element types: JinaOsobaRok for other persons and
		 * VyzivovaneDiteRok for the children themselves.
		 */
		private List<VyzivovaneDiteRok> zvyhodneniNaDetiVyzivovaneDeti;

		public BigDecimal getPreplatekRok() {
			return preplatekRok;
		}

		public void setPreplatekRok(BigDecimal preplatekRok) {
			this.preplatekRok = preplatekRok;
		}

		public BigDecimal getDanPreplatekRok() {
			return danPreplatekRok;
		}

		public void setDanPreplatekRok(BigDecimal danPreplatekRok) {
			this.danPreplatekRok = danPreplatekRok;
		}

		public BigDecimal getDanBonusPreplatekRok() {
			return danBonusPreplatekRok;
		}

		public void setDanBonusPreplatekRok(BigDecimal danBonusPreplatekRok) {
			this.danBonusPreplatekRok = danBonusPreplatekRok;
		}

		public Boolean getUplatnenaSlevaNaPartnera() {
			return uplatnenaSlevaNaPartnera;
		}

		public void setUplatnenaSlevaNaPartnera(Boolean uplatnenaSlevaNaPartnera) {
			this.uplatnenaSlevaNaPartnera = uplatnenaSlevaNaPartnera;
		}

		/**
		 * Returns the stored list itself, so changes to it show in this result.
		 */
		public List<PartnerData> getSlevaNaPartnera() {
			return slevaNaPartnera;
		}

		public void setSlevaNaPartnera(List<PartnerData> slevaNaPartnera) {
			this.slevaNaPartnera = slevaNaPartnera;
		}

		public Boolean getUplatnenoZvyhodneniNaDeti() {
			return uplatnenoZvyhodneniNaDeti;
		}

		public void setUplatnenoZvyhodneniNaDeti(Boolean uplatnenoZvyhodneniNaDeti) {
			this.uplatnenoZvyhodneniNaDeti = uplatnenoZvyhodneniNaDeti;
		}

		public Boolean getZvyhodneniNaDetiVyzivujeJinaOsoba() {
			return zvyhodneniNaDetiVyzivujeJinaOsoba;
		}

		public void setZvyhodneniNaDetiVyzivujeJinaOsoba(Boolean zvyhodneniNaDetiVyzivujeJinaOsoba) {
			this.zvyhodneniNaDetiVyzivujeJinaOsoba = zvyhodneniNaDetiVyzivujeJinaOsoba;
		}

		public List<JinaOsobaRok> getZvyhodneniNaDetiJineOsoby() {
			return zvyhodneniNaDetiJineOsoby;
		}

		public void setZvyhodneniNaDetiJineOsoby(List<JinaOsobaRok> zvyhodneniNaDetiJineOsoby) {
			this.zvyhodneniNaDetiJineOsoby = zvyhodneniNaDetiJineOsoby;
		}

		public List<VyzivovaneDiteRok> getZvyhodneniNaDetiVyzivovaneDeti() {
			return zvyhodneniNaDetiVyzivovaneDeti;
		}

		public void setZvyhodneniNaDetiVyzivovaneDeti(List<VyzivovaneDiteRok> zvyhodneniNaDetiVyzivovaneDeti) {
			this.zvyhodneniNaDetiVyzivovaneDeti = zvyhodneniNaDetiVyzivovaneDeti;
		}

	}

	/**
	 * The partner for whom the discount is claimed, the children living with them and the months
	 * of the discount.
	 */
	public static class PartnerData {

		/**
		 * The partner's personal data and the children listed with them; deti is null until set.
		 */
		private JmhzOsoba partnerUdaje;
		private List<JmhzOsoba> deti;
		/**
		 * Null, true or false, and kept apart from the children's own prukazZtpp in
		 * VyzivovaneDiteRok.
		 */
		private Boolean prukazZtpp;
		/**
		 * Month counts are Integer, so null (not stated) differs from 0. No range check is made,
		 * so any int is kept.
		 */
		private Integer slevaPocetMesicu;
		private Integer slevaPocetMesicuZtpp;

		public JmhzOsoba getPartnerUdaje() {
			return partnerUdaje;
		}

		public void setPartnerUdaje(JmhzOsoba partnerUdaje) {
			this.partnerUdaje = partnerUdaje;
		}

		public List<JmhzOsoba> getDeti() {
			return deti;
		}

		public void setDeti(List<JmhzOsoba> deti) {
			this.deti = deti;
		}

		public Boolean getPrukazZtpp() {
			return prukazZtpp;
		}

		public void setPrukazZtpp(Boolean prukazZtpp) {
			this.prukazZtpp = prukazZtpp;
		}

		public Integer getSlevaPocetMesicu() {
			return slevaPocetMesicu;
		}

		public void setSlevaPocetMesicu(Integer slevaPocetMesicu) {
			this.slevaPocetMesicu = slevaPocetMesicu;
		}

		public Integer getSlevaPocetMesicuZtpp() {
			return slevaPocetMesicuZtpp;
		}

		public void setSlevaPocetMesicuZtpp(Integer slevaPocetMesicuZtpp) {
			this.slevaPocetMesicuZtpp = slevaPocetMesicuZtpp;
		}

	}

	/**
	 * Another person supporting the children, with the number of months of support.
	 */
	public static class JinaOsobaRok {

		/**
		 * One JmhzOsoba and the months of support, both null until set.
		 */
		private JmhzOsoba osoba;
		private Integer mesiceVyzivovani;

		public JmhzOsoba getOsoba() {
			return osoba;
		}

		public void setOsoba(JmhzOsoba osoba) {
			this.osoba = osoba;
		}

		public Integer getMesiceVyzivovani() {
			return mesiceVyzivovani;
		}

		public void setMesiceVyzivovani(Integer mesiceVyzivovani) {
			this.mesiceVyzivovani = mesiceVyzivovani;
		}

	}

	/**
	 * A supported child for the year; poradi is kept as a String as in JmhzVyzivovaneDite.
	 */
	public static class VyzivovaneDiteRok {

		/**
		 * The child's data, a prukazZtpp flag separate from the partner's, and poradi as text,
		 * which is stored and returned exactly as set with no numeric parsing.
		 */
		private JmhzOsoba dite;
		private Boolean prukazZtpp;
		private String poradi;

		public JmhzOsoba getDite() {
			return dite;
		}

		public void setDite(JmhzOsoba dite) {
			this.dite = dite;
		}

		public Boolean getPrukazZtpp() {
			return prukazZtpp;
		}

		public void setPrukazZtpp(Boolean prukazZtpp) {
			this.prukazZtpp = prukazZtpp;
		}

		public String getPoradi() {
			return poradi;
		}

		public void setPoradi(String poradi) {
			this.poradi = poradi;
		}

	}
}

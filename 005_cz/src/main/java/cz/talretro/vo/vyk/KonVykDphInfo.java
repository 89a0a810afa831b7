/*
 * Holds the header and grouped rows of one control VAT statement before it is written out. The
 * constructor fixes the country code, and the document and task codes never change. Callers set
 * the period (year with month or quarter) and the filing data, then fill the A and B row lists.
 * The year and month or quarter chosen decide which form version getRokVerzeCz and getRokVerzeSk
 * return, and together with the country code whether isSumB3Applied holds.
 */
package cz.talretro.vo.vyk;

import cz.talretro.vo.ucto.PriznaniKonVykDph;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class KonVykDphInfo
{
	/**
	 * Fixed per instance; no setter exists for these two codes.
	 */
	private final String dokument = "KH1";
	private final String uloha = "DPH";
	private final String statKod;
	
    private PriznaniKonVykDph dodatecneOproti;
	private String vyzvaOdp;
	private String druh;
	private int rok;
	private Integer ctvrt;
	private Integer mesic;
	private Calendar vyhotoveno;
	private Calendar duvody;
	private String cisJednaci;
	private String dic;
	private String typSubjekt;
	/**
	 * Starts as null, unlike the grouped lists below, and stays null until setData is called.
	 */
	private List<KonVykDph> data;
	/**
	 * Grouped lists start empty so callers can add rows without calling a setter; a setter
	 * replaces the whole list, so passing null makes the matching getter return null.
	 */
	private List<KonVykDph> a1List = new ArrayList<>();
	private List<KonVykDph> a2List = new ArrayList<>();
	private List<KonVykDph> a3List = new ArrayList<>();
	private List<KonVykDph> a4List = new ArrayList<>();
	private List<KonVykDph> a5List = new ArrayList<>();
	
	private List<KonVykDph> b1List = new ArrayList<>();
	private List<KonVykDph> b2List = new ArrayList<>();
	private List<KonVykDph> b3List = new ArrayList<>();
	
	public KonVykDphInfo(final String statKod)
	{
		this.statKod = statKod;
	}
	
	public String getDokument()
	{
		return this.dokument;
	}
	
	public String getUloha()
	{
		return this.uloha;
	}

	/**
	 * Any year after 2023 gives 2024, anything else gives 2023; for example 2023 gives 2023, 2030
	 * gives 2024, and an unset year of 0 gives 2023.
	 */
	public int getRokVerzeCz()
	{
		return this.rok > 2023 ? 2024 : 2023;
	}

	/**
	 * Uses the current field values, so set the year and month or quarter first; with the year
	 * left at 0 the result is 2014.
	 */
	public int getRokVerzeSk()
	{
		return getRokVerzeSk(getRok(), getMesic(), getCtvrt());
	}

	/**
	 * @return verze formularu pro dané datum: 2014 / 2016 od Q2 2016 / 2021 od 2021 / 2023 od Q3 2023 / 2025 od 2025
	 */			
	public static int getRokVerzeSk(final int rok, final Integer mesic, final Integer ctvrt)
	{
		int returnRok = 2014;
		if (rok > 2024)
			returnRok = 2025;
		else if (rok <= 2023 && (rok != 2023 || ((mesic == null || mesic <= 6) && (ctvrt == null || ctvrt <= 2))))
		{
			if (rok > 2020)
				returnRok = 2021;
			else if (rok > 2016 || (rok == 2016 && ((mesic != null && mesic > 3) || (ctvrt != null && ctvrt > 1))))
				returnRok = 2016;
		}
		else
		{
			// Reached for 2024, and for 2023 with a month above 6 or a quarter above 2.
			returnRok = 2023;

		}
		
		return returnRok;
	}

	public boolean isSumB3Applied()
	{
		// Calling equals on the literal means a null country code gives false instead of throwing.
		return ("SK".equals(statKod) && getRokVerzeSk() >= 2016);
	}
	
	public String getStatKod()
	{
		return statKod;
	}
    
	public PriznaniKonVykDph getDodatecneOproti()
	{
		return dodatecneOproti;
	}

	public void setDodatecneOproti(PriznaniKonVykDph dodatecneOproti)
	{
		this.dodatecneOproti = dodatecneOproti;
	}

	public String getVyzvaOdp()
	{
		return vyzvaOdp;
	}

	public void setVyzvaOdp(String vyzvaOdp)
	{
		this.vyzvaOdp = vyzvaOdp;
	}

	public String getDruh()
	{
		return druh;
	}

	public void setDruh(String druh)
	{
		this.druh = druh;
	}

	public int getRok()
	{
		return rok;
	}

	public void setRok(int rok)
	{
		this.rok = rok;
	}

	public Integer getCtvrt()
	{
		return ctvrt;
	}

	public void setCtvrt(Integer ctvrt)
	{
		this.ctvrt = ctvrt;
	}

	public Integer getMesic()
	{
		return mesic;
	}

	public void setMesic(Integer mesic)
	{
		this.mesic = mesic;
	}

	public List<KonVykDph> getData()
	{
		return data;
	}

	public void setData(List<KonVykDph> data)
	{
		this.data = data;
	}

	public List<KonVykDph> getA1List()
	{
		return a1List;
	}

	public void setA1List(List<KonVykDph> a1List)
	{
		this.a1List = a1List;
	}

	public List<KonVykDph> getA2List()
	{
		return a2List;
	}

	public void setA2List(List<KonVykDph> a2List)
	{
		this.a2List = a2List;
	}

	public List<KonVykDph> getA3List()
	{
		return a3List;
	}

	public void setA3List(List<KonVykDph> a3List)
	{
		this.a3List = a3List;
	}

	public List<KonVykDph> getA4List()
	{
		return a4List;
	}

	public void setA4List(List<KonVykDph> a4List)
	{
		this.a4List = a4List;
	}

	public List<KonVykDph> getB1List()
	{
		return b1List;
	}

	public void setB1List(List<KonVykDph> b1List)
	{
		this.b1List = b1List;
	}

	public List<KonVykDph> getB2List()
	{
		return b2List;
	}

	public void setB2List(List<KonVykDph> b2List)
	{
		this.b2List = b2List;
	}

	public List<KonVykDph> getA5List()
	{
		return a5List;
	}

	public void setA5List(List<KonVykDph> a5List)
	{
		this.a5List = a5List;
	}
	
	public List<KonVykDph> getB3List()
	{
		return b3List;
	}
	
	public void setB3List(List<KonVykDph> b3List)
	{
		this.b3List = b3List;
	}

	public Calendar getVyhotoveno()
	{
		return vyhotoveno;
	}

	public void setVyhotoveno(Calendar vyhotoveno)
	{
		this.vyhotoveno = vyhotoveno;
	}

	public String getDic()
	{
		return dic;
	}

	public void setDic(String dic)
	{
		this.dic = dic;
	}

	public String getTypSubjekt()
	{
		return typSubjekt;
	}

	public void setTypSubjekt(String typSubjekt)
	{
		this.typSubjekt = typSubjekt;
	}

	public Calendar getDuvody()
	{
		return duvody;
	}

	public void setDuvody(Calendar duvody)
	{
		this.duvody = duvody;
	}

	public String getCisJednaci()
	{
		return cisJednaci;
	}

	public void setCisJednaci(String cisJednaci)
	{
		this.cisJednaci = cisJednaci;
	}
}

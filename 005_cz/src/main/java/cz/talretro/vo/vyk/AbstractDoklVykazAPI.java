package cz.talretro.vo.vyk;

import jakarta.persistence.Column;
import jakarta.persistence.MappedSuperclass;

/**
 * obecna trida pro vykazy, ktere jejichz tabulky vzdycky maji tyhle sloupce, a pritom ruzne nazvy.
 */
@MappedSuperclass
public class AbstractDoklVykazAPI extends AbstractVykaz implements DoklVykazAPI
{
	/**************************************************************************
	 * MEMBERS
	 **************************************************************************/

	private int				idDokl;
	/**
	 * The getter annotations fix the column names, so every subclass table or view must expose
	 * idDokl, modul and subModul under exactly these names. idDokl is a primitive int and cannot
	 * hold NULL.
	 */
	private String			modul;

	/**
	 * Ma smysl vyplnit pouze v pripade, kdy idDokl odkazuje na dokl. v tabulce brano. Pokud dokl. z tabulek
	 * SCHG, SCVY, SHA1, SOF1, SOA1; pak tady bude false
	 */
	private boolean			subModul;

	/**************************************************************************
	 * PROPERTIES
	 **************************************************************************/

	@Override
	@Column(name = "idDokl")
    public int getIdDokl()
	{
		return this.idDokl;
	}
	@Override
	public void setIdDokl(int idDokl)
	{
		this.idDokl = idDokl;
	}
	@Override
	@Column(name = "modul")
    public String getModul()
	{
		return this.modul;
	}
	@Override
	public void setModul(String modul)
	{
		this.modul = modul;
	}
	@Override
	@Column(name = "subModul")
	public boolean isSubModul()
	{
		return subModul;
	}
	public void setSubModul(boolean subModul)
	{
		this.subModul = subModul;
	}

}

/*
 * Extends the shared ledger mapping with a pair symbol, a flag, an item-record string and a
 * read-only array of item ids. The array column goes through IntArrayUserType.
 */
package cz.talretro.vo.vyk;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;

import org.hibernate.annotations.Type;

/**
 * Účetní deník
 */
@Entity
public class UcetniDenik extends AbstractUcetniDenik {
	
	/**
	 * ID_POLOZEK_SET holds the column name of the array; ID_POLOZKY has no field in this class.
	 */
	public static final String PAR_SYMBOL ="parSymbol";
	public static final String ID_POLOZEK_SET = "idPolozek";
	public static final String ID_POLOZKY = "idPolozky";
	public static final String BEZ_POLOZEK = "bezPolozek";
    
    
    private String parSymbol;
    private int[] idPolozek;
    private String evidencePolozek;
    private boolean bezPolozek;
    
    
    @Column(name = PAR_SYMBOL)
    public String getParSymbol() {
        return parSymbol;
    }

    public void setParSymbol(String parSymbol) {
        this.parSymbol = parSymbol;
    }

    /**
     * Neither inserted nor updated, so values given to setIdPolozek stay in memory and only a load
     * fills this from the int[] column. IntArrayUserType converts the column to a Java int array.
     */
    @Column(columnDefinition = "int[]", name = ID_POLOZEK_SET, updatable=false, insertable=false)
    @Type(IntArrayUserType.class)
    public int[] getIdPolozek() {
        return idPolozek;
    }

    public void setIdPolozek(int[] polozky) {
        this.idPolozek = polozky;
    }
    
    @Column(name = BEZ_POLOZEK)
	public boolean isBezPolozek() {
		return bezPolozek;
	}


	public void setBezPolozek(boolean bezPolozek) {
		this.bezPolozek = bezPolozek;
	}


	@Column(name = "evidencePolozek")
	public String getEvidencePolozek() {
		return evidencePolozek;
	}
    
    public void setEvidencePolozek(String evidencePolozek) {
		this.evidencePolozek = evidencePolozek;
	}
   
    
}

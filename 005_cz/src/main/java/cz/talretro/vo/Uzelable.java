/*
 * Contract for nodes linked to a parent of the same type through getOtec. Each node also carries
 * hladina, poradi and cesta values, with property-name constants for them.
 */
package cz.talretro.vo;

public interface Uzelable<T extends Uzelable> {
    
    public static final String HLADINA = "hladina";
    public static final String PORADI = "poradi";
    public static final String CESTA = "cesta";

    public int getId();

    public int getHladina();

    public void setHladina(int hladina);

    public int getPoradi();

    public void setPoradi(int poradi);

    public String getCesta();

    public void setCesta(String cesta);

    public T getOtec();

    public void setOtec(T otec);
    
}

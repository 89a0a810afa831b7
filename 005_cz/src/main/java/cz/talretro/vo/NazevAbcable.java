/*
 * Contract for objects holding a name plus three further name fields, each with getter and setter.
 */
package cz.talretro.vo;

public interface NazevAbcable {

    String getNazev();

    void setNazev(String nazev);

    String getNazevA();

    void setNazevA(String nazevA);

    String getNazevB();

    void setNazevB(String nazevB);

    String getNazevC();

    void setNazevC(String nazevC);
}

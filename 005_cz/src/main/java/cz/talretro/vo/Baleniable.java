/*
 * Contract for objects that expose a Cenik together with the numeric properties mnozMj, baleniId
 * and mnozBaleni, each as a getter and setter pair.
 */
package cz.talretro.vo;

import cz.talretro.vo.cen.Cenik;

public interface Baleniable {
    
    Cenik getCenik();

    void setCenik(Cenik c);

    double getMnozMj();

    void setMnozMj(double value);

    int getBaleniId();

    void setBaleniId(int value);

    double getMnozBaleni();

    void setMnozBaleni(double value);
}

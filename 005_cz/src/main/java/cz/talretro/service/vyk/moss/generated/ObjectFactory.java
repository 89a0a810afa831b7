/*
 * Holds the factory methods a JAXBContext for this package uses to create the Pisemnost classes;
 * each method returns a new empty instance through the no-argument constructor.
 */
package cz.talretro.service.vyk.moss.generated;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {


    public ObjectFactory() {
    }


    public Pisemnost createPisemnost() {
        return new Pisemnost();
    }


    public Pisemnost.OSSDI1 createPisemnostOSSDI1() {
        return new Pisemnost.OSSDI1();
    }


    public Pisemnost.Kontrola createPisemnostKontrola() {
        return new Pisemnost.Kontrola();
    }


    public Pisemnost.OSSDI1 .VetaD createPisemnostOSSDI1VetaD() {
        return new Pisemnost.OSSDI1 .VetaD();
    }


    public Pisemnost.OSSDI1 .VetaP createPisemnostOSSDI1VetaP() {
        return new Pisemnost.OSSDI1 .VetaP();
    }


    public Pisemnost.OSSDI1 .VetaR createPisemnostOSSDI1VetaR() {
        return new Pisemnost.OSSDI1 .VetaR();
    }

}

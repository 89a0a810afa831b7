/*
 * Fills attributes of an EPO XML sentence element from the Nastaveni settings: subject identity
 * and address, an optional authorised person, the representative, and the compiling user.
 * vyplnZakladniUdajeDoVetyP runs these private steps in a fixed order. The data box, phone and
 * e-mail are written by separate public methods that callers invoke on their own.
 */
package cz.talretro.service.vyk.impl.epoXml;

import cz.talretro.service.impl.UctoViewBLImpl;
import cz.talretro.service.vyk.impl.UcetniVystupyHelper;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSStringUtils;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.util.XMLCreator;
import cz.talretro.vo.nast.Nastaveni;

import org.apache.commons.lang3.StringUtils;
import org.w3c.dom.Element;

public abstract class EpoVykazXmlCreator extends XMLCreator {


    /**
     * Vyplní údaje o zástupci (fyzická nebo právnická osoba)
     * @param veta
     * @param nastaveni
     */
    private void vyplnZastupce(Element veta, Nastaveni nastaveni ){
        // typ stays null when the representative type code is neither natural person nor legal
        // entity; in that case only zast_kod and zast_typ are written.
        String typ=null;
        if ("zastupceTyp.fo".equals(nastaveni.getZastupceTypK())) {
            typ="F";
            //mezi udaji o zastupci musi byt i typ
            addAttributeNNull(veta, "zast_typ", "F");
            addAttributeNNull(veta, "zast_jmeno", WSStringUtils.trim(nastaveni.getZastupceJmeno()));
            addAttributeNNull(veta, "zast_prijmeni", WSStringUtils.trim(nastaveni.getZastupcePrijmeni()));
            addAttributeNNull(veta, "zast_dat_nar", nastaveni.getZastupceDatNar());
            addAttributeNNull(veta, "zast_ev_cislo", WSStringUtils.trim(nastaveni.getZastupceEvCislo()));
        } else if ("zastupceTyp.po".equals(nastaveni.getZastupceTypK())) {
            typ="P";
            addAttributeNNull(veta, "zast_typ", "P");
            addAttributeNNull(veta, "zast_nazev", WSStringUtils.trim(nastaveni.getZastupceNazev()));
            // The company ID has all whitespace removed, while the names are only trimmed.
            addAttributeNNull(veta, "zast_ic", WSStringUtils.deleteWhitespace(nastaveni.getZastupceIc()));
        }
        addAttributeNNull(veta, "zast_kod", nastaveni.getZastupceKod());
        // Writes zast_typ again from typ; for the two known types the value equals the one set
        // above.
        addAttributeNNull(veta, "zast_typ", typ);
    }
    
    private void vyplnSestavitele(Element veta, Nastaveni nastaveni, UctoViewBLImpl bl) {
        // The compiler comes from the user of the current project, not from Nastaveni; the phone
        // is resolved by the helper from that user and the settings.
        addAttributeNNull(veta, "sest_jmeno", bl.getProject().getUzivJmenoReal());
        addAttributeNNull(veta, "sest_prijmeni", bl.getProject().getUzivPrijmeni());
        addAttributeNNull(veta, "sest_telef", UcetniVystupyHelper.getTelUzivatel(bl.getUctoProject().getUzivatel(), nastaveni));
    }
    
    private boolean isVyplnovatOpravnenouOsobu(Nastaveni nastaveni) {
        // True for a legal-entity subject, and also for a natural-person subject whose
        // representative is a legal entity.
        return !nastaveni.isFyzOsoba() || "zastupceTyp.po".equals(nastaveni.getZastupceTypK());
    }
    
    /**
     * Vyplní údaje o oprávněné osobě
     * @param veta
     * @param nastaveni
     */
    private void vyplnOpravnenouOsobu(Element veta, Nastaveni nastaveni){
        addAttributeNNull(veta, "opr_jmeno", nastaveni.getOprJmeno());
        addAttributeNNull(veta, "opr_postaveni", nastaveni.getOprPostav());
        addAttributeNNull(veta, "opr_prijmeni", nastaveni.getOprPrijmeni());
    }

    /**
     * Vyplní údaje o subjektu (DIČ, adresa, jméno nebo název)
     * Kód dat.schranky se exportuje mimo tuto metodu
     * @param veta
     * @param nastaveni
     */
    private void vyplnUdajeOSubjektu(Element veta, Nastaveni nastaveni) {
        // Set through setAttribute directly and only for a non-blank DIČ, after reduction by
        // extractVatIdRoot.
        if (!WSValidationUtil.isBlank(nastaveni.getDic()))
            veta.setAttribute("dic", WSFormatUtil.extractVatIdRoot(nastaveni.getDic()));
        addAttributeNNull(veta, "c_orient", WSStringUtils.deleteWhitespace(nastaveni.getCisOr()));// cislo orientacni
        addAttributeNNull(veta, "c_pop", WSStringUtils.deleteWhitespace(nastaveni.getCisPop()));// cislo popisne
        addAttributeNNull(veta, "psc", WSStringUtils.deleteWhitespace(nastaveni.getPsc()));
        addAttributeNNull(veta, "naz_obce", WSStringUtils.trim(nastaveni.getMesto()));
        // A null state leaves the value null rather than failing on getNazZemeC25.
        addAttributeNNull(veta, "stat", nastaveni.getStat()==null ? null :nastaveni.getStat().getNazZemeC25());
        addAttributeNNull(veta, "ulice", WSStringUtils.trim(nastaveni.getUliceBezCisla())); //ulice bez cisel

        if (nastaveni.isFyzOsoba()){
            addAttributeNNull(veta, "jmeno", nastaveni.getFyzOsJmeno());
            addAttributeNNull(veta, "prijmeni", nastaveni.getFyzOsPrijmeni());
            addAttributeNNull(veta, "titul", WSStringUtils.trim(nastaveni.getFyzOsTitul()), 10);
        }
        // Written for legal entities, and also for natural persons whose surname is blank, so such
        // a subject still gets a name.
        if (!nastaveni.isFyzOsoba() ||StringUtils.isBlank(nastaveni.getFyzOsPrijmeni()) )
            addAttributeNNull(veta, "zkrobchjm",  WSStringUtils.trim(nastaveni.getNazFirmy()));

        addAttributeNNull(veta, "typ_ds", nastaveni.isFyzOsoba() ? "F" : "P");

    }

    /**
     * Vyplní identifikátor datové schránky
     * @param veta
     * @param nastaveni
     */
    public void vyplnDatSchranku(Element veta, Nastaveni nastaveni) {
        addAttributeNNull(veta, "id_dats", WSStringUtils.deleteWhitespace(nastaveni.getDatovaSchranka()));
    }
    
    
    public void vyplnTelefonAEmail(Element veta, Nastaveni nastaveni) {
        addAttributeNNull(veta, "c_telef", UcetniVystupyHelper.getTelSubjekt(nastaveni));
        addAttributeNNull(veta, "email", WSStringUtils.deleteWhitespace(nastaveni.getEmail()));
    }
    
    /**
     * Order: subject data, then the authorised person if required, then the representative and the
     * compiler; phone, e-mail and data box are not included here.
     */
    public void vyplnZakladniUdajeDoVetyP(Element vetaP, Nastaveni nastaveni, UctoViewBLImpl bl) {


            vyplnUdajeOSubjektu(vetaP, nastaveni);

            if (isVyplnovatOpravnenouOsobu(nastaveni)) {
                vyplnOpravnenouOsobu(vetaP, nastaveni);
            }
            vyplnZastupce(vetaP, nastaveni);
            vyplnSestavitele(vetaP, nastaveni, bl);     
    }
}

/*
 * Turns fixed-width EDI DESADV records into XML for stock receipt movements. readHeader resolves
 * the store from the configured sklad value or, failing that, from the delivery place EAN through
 * getIdMistaDodani. It keeps the result in mistoDodani, which readLine reuses when EDI_EAN_SKLAD
 * is on, so a document's header must be read before its lines. Items are linked to the price list
 * by EAN and carry the quantity, batch number and expiry date.
 */
package cz.talretro.service.edi;

import cz.talretro.api.EvidenceType;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.w.impl.ParamConstants;
import cz.talretro.service.w.impl.ParamProvider;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.cen.Cenik;
import cz.talretro.vo.dok.TypDokl;

import java.io.IOException;

import javax.xml.stream.XMLStreamWriter;

public class PrijemkaEDIImporter extends EDIImporter {

    /**
     * Set by readHeader only when no sklad is configured, and read by readLine to give items the
     * same store as the header.
     */
    private Object mistoDodani;

    public PrijemkaEDIImporter(WSValueObjectBL voBl) {
        super(voBl);
        this.mistoDodani = null;
    }

    @Override
    public String getTagName() {
        return EvidenceType.SKLADOVY_POHYB.getPath();
    }

    @Override
    public String getLineTagName() {
        return EvidenceType.SKLADOVY_POHYB_POLOZKA.getPath();
    }

    @Override
    public String getSubLineTagName() {
        return "polozkyDokladu";
    }

    @Override
    public String getMessageType() {
        return "DESADV";
    }

    @Override
    public void readHeader(String radka, XMLStreamWriter xml, TypDokl typDokladu) throws EDIException, IOException {
        if (typDokladu != null) {
            writeTag(xml, "typDokl", typDokladu.getId());
        }

        if(!WSValidationUtil.isBlank(sklad)) {
            writeTag(xml, "sklad", "code:" + sklad);
        } else {
            // Sklad
            mistoDodani = getIdMistaDodani(radka, 114, 131, typDokladu);
            if(mistoDodani != null) {
                writeTag(xml, "sklad", mistoDodani);
            } else if(typDokladu == null || typDokladu.getBsp() == null) {
                throw new EDIException(voBL.getMessage("formatEDIChybaSklad1", "Nelze určit sklad podle EAN místa dodání"));
            }
        }

        writeTag(xml, "typPohybuK", "typPohybu.prijem");

        // The delivery note number appears only in the external id at the end of the header.
        String cisDosle = readString(radka, 3, 18, true, "Číslo dodacího listu");
        
        writeTag(xml, "datVyst", readDate(radka, 18, 26, false, "Datum vystavení dodacího listu"));

        writeTag(xml, "cisObj", readString(radka, 67, 82, false, "Číslo objednávky zákazníka"));

        String eanDodavatele = readString(radka, 148, 165, true, "EAN dodavatele");
        writeTagIfNotFoundNull(xml, "firma", "ean:" + eanDodavatele);

        writeTagStringAndTrimLongValues(xml, "poznam",
                readString(radka, 182,
                        unlimitedLastHDRElement ? radka.length() : 182 + 70,
                        false, "Volný text - dodací podmínky," +
                        "kontakt.osoba, telefon atd."));

        // External id has the form ext:EDI-DESADV:<supplier EAN>-<delivery note number>.
        writeTag(xml, "id", "ext:EDI-DESADV:" + eanDodavatele + "-" + cisDosle);
    }

    @Override
    public void readLine(String radka, XMLStreamWriter xml, TypDokl typDokladu) throws EDIException, IOException {
        String cenikEan = readString(radka, 9, 34, true, "EAN zboží");
        writeTag(xml, "cenik", "ean:" + cenikEan);

        writeTag(xml, "kod", readString(radka, 34, 59, false, "Číslo zboží dodavatele"));

        writeTag(xml, "cenaMj", readDouble(radka, 75, 87, false, "Cena za jednotku"));

        // The matched price list item, possibly null, is passed to writePolMnoz with the quantity
        // fields.
        Cenik cenik = getCenikForEAN(voBL, cenikEan);

        Double mnozMj = readDouble(radka, 92, 104, true, "Dodané množství");
        Double mnozVBaleni = readDouble(radka, 64, 76, false,
                "Počet spotřebitelských jednotek v balení");
        String mjKod = readString(radka, 104, 107, false, "Měrná jednotka množství");
        writePolMnoz(xml, cenik, mjKod, mnozMj, mnozVBaleni);
     
        writeTag(xml, "sarze", readString(radka, 107, 122, false, "Číslo šarže"));

        writeTag(xml, "expirace", readDate(radka, 130, 138, false, "Minimální trvanlivost do"));

        writeTagStringAndTrimLongValues(xml, "poznam", 
                readString(radka, 176,
                        unlimitedLastLINElement ? radka.length() : 176 + 45,
                        false, "Specifikace"));

        ParamProvider param = ((UctoProject) voBL.getProject()).getParamProvider();
        // With EDI_EAN_SKLAD set, each item also gets a store; the configured sklad takes
        // precedence over the one resolved from the header's delivery place.
        if(param.isTrue(ParamConstants.Parameter.EDI_EAN_SKLAD)) {
            if(WSValidationUtil.isNotBlank(sklad)) {
                writeTag(xml, "sklad", "code:" + sklad);
            } else if(mistoDodani != null) {
                writeTag(xml, "sklad", mistoDodani);
            }
        }
    }

}
